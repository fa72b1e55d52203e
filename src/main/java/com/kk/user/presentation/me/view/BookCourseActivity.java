/*
 * Drives the screen where the user books a class, or moves an already booked class, by choosing a
 * city, a gym, a date and a time. The work runs as a chain of callbacks. A complete profile leads
 * to a location request, then a reverse geocode of the position, then a course query whose answer
 * fills the gym label and the date and time wheels. Each wheel change requests a quota. The book
 * button opens a confirmation screen, whose answer either submits the class at once or starts a
 * paid order through WeChat Pay; the order is then checked on the payment event. The selected
 * date, time, class id and quota are shared fields that these callbacks read and overwrite in
 * turn.
 */
package com.kk.user.presentation.me.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.DigestUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.location.LocationCallback;
import com.kk.user.core.location.LocationInfo;
import com.kk.user.core.location.LocationManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.equip.view.PersonDataActivity;
import com.kk.user.presentation.me.model.BookClassesEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;
import com.kk.user.presentation.me.presenter.CourseBookPresenter;
import com.kk.user.utils.CityUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.CustomerWheelView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RemindDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view and as the receiver for both the location callback and the AMap
 * geocode callback, so every network and location answer lands in one of its methods.
 */
public class BookCourseActivity extends BaseTitleActivity implements GeocodeSearch.OnGeocodeSearchListener,LocationCallback,BookCourseView {
    /**
     * Starts the screen in booking mode, or in adjust mode when isBook is false. In adjust mode
     * the title, the course query, the quota flag and the submit calls all switch to their
     * adjustment forms. userClassesId becomes the class being adjusted, and oldClassesId goes to
     * the quota and adjust calls.
     */
    public static void startBookCourseActivity(Activity activity, String userSubjectUuid, String userClassesId, String oldClassesId, boolean isNeedBack, boolean isBook) {
        Intent intent = new Intent(activity, BookCourseActivity.class);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("user_classes_id", userClassesId);
        intent.putExtra("old_classes_id", oldClassesId);
        intent.putExtra("is_need_back", isNeedBack);
        intent.putExtra("is_book", isBook);
        activity.startActivity(intent);
    }

    /**
     * Booking-only launch: with no is_book extra, initData keeps the default of true.
     */
    public static void startBookCourseActivity(Activity activity, String userSubjectId, boolean isNeedBack) {
        Intent intent = new Intent(activity, BookCourseActivity.class);
        intent.putExtra("user_subject_uuid", userSubjectId);
        intent.putExtra("is_need_back", isNeedBack);
        activity.startActivity(intent);
    }
    /**
     * orderUuid is only carried through to CourseBookHistoryActivity when finishAndNavigate opens
     * it.
     */
    public static void startBookCourseActivity(Activity activity, String userSubjectId, String orderUuid, boolean isNeedBack) {
        Intent intent = new Intent(activity, BookCourseActivity.class);
        intent.putExtra("user_subject_uuid", userSubjectId);
        intent.putExtra("order_uuid",orderUuid);
        intent.putExtra("is_need_back", isNeedBack);
        activity.startActivity(intent);
    }
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.wv_date)
    CustomerWheelView wvDate;
    @BindView(R.id.wv_time)
    CustomerWheelView wvTime;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_gym_detail)
    LinearLayout llGymDetail;
    @BindView(R.id.ll_quota)
    LinearLayout llQuota;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_class_coach)
    TextView tvClassCoach;
    @BindView(R.id.tv_class_desc)
    TextView tvClassDesc;
    private List<String> cityList;
    private List<String> dateList;
    private List<String> timeList;
    /**
     * Zero means no gym is chosen. The gym detail click refuses in that case, and course queries
     * then cover the whole city.
     */
    private long gymId;
    /**
     * Resolved from the two wheels by updateSelectedClassesId. Zero blocks the book button and is
     * what the quota query sends when no class matches.
     */
    private long selectedClassesId;
    private String selectedCity;
    private GeocodeSearch geocodeSearch;
    private String gymName;
    private String gymDistance;
    private String selectedTime;
    private String selectedDate;
    private CourseBookPresenter courseBookPresenter;
    private BookCourseEntity courseEntity;
    private String userSubjectUuid;
    /**
     * Set from user_classes_id and passed as the class being adjusted to the adjust query and
     * submit calls.
     */
    private String adjustClassesId;
    private String userClassesId;
    private String oldClassesId;
    /**
     * Boxed so they stay null until onLocation runs; after a location failure the course query
     * receives them still null.
     */
    private Double latitude;
    private Double longitude;
    private boolean isNeedBack = false;
    private boolean isBook = true;
    /**
     * These codes are only tags that tell setupWheel which wheel it is serving; they are never
     * used with startActivityForResult.
     */
    private final int cityWheelRequestCode = 102;
    private final int dateWheelRequestCode = 101;
    private final int timeWheelRequestCode = 100;
    /**
     * Cleared before every quota query and set only when a complete quota arrives, so a null value
     * means the book button must refuse.
     */
    private ResponseBookCourseQuotaEntity classesQuotaEntity;
    private String oldGymName;
    private String oldClassesTime;
    private String cityName;
    private PermissionRequester locationPermissionHelper;
    /**
     * Sends the signed payment request built by signPayRequest.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this,null);
    private PayReq payRequest;
    private String orderUuid;
    /**
     * Counts order checks after a payment. It is reset to 0 when the payment event arrives and
     * raised by retryCheckOrder.
     */
    private int checkOrderRetryCount;

    /**
     * City scrolled to in the picker but not yet confirmed; the dialog's OK button applies it and
     * then clears it.
     */
    private String pendingCity;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_book_course;
    }
    /**
     * Reads is_book straight from the intent rather than from the field, and falls back to the
     * booking title when the extra is missing.
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        if (getIntent()!=null && !getIntent().getBooleanExtra("is_book", true) ) {
            return buildDefaultConfig(getString(R.string.string_adjust_course_title));
        }else {
            return buildDefaultConfig(getString(R.string.string_book_course_title));
        }
    }

    /**
     * Must return a CourseBookPresenter, because initData casts mPresenter to that type.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseBookPresenter(this);
    }
    /**
     * All four clickable views share one listener, which tells them apart by view id.
     */
    @Override
    protected void findViews() {
        super.findViews();
        rlParent = findViewById(R.id.rl_parent);
        llGymDetail.setOnClickListener(clickListener);
        llCity.setOnClickListener(clickListener);
        llAddress.setOnClickListener(clickListener);
        tvBook.setOnClickListener(clickListener);

    }

    /**
     * Reads all launch extras, then refuses to load courses until age, pulse, height and weight
     * are all positive. Otherwise it opens PersonDataActivity with code 512, and onActivityResult
     * either resumes loading or closes the screen.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getIntent() == null) {
            ToastUtils.showToast(getString(R.string.error_data));
            finish();
        } else {
            payRequest = new PayReq();
            cityName = getString(R.string.public_default_city);
            courseBookPresenter = (CourseBookPresenter) mPresenter;
            Intent intent = getIntent();
            dateList = new ArrayList<>();
            timeList = new ArrayList<>();
            cityList = new ArrayList<>();
            orderUuid = intent.getStringExtra("order_uuid");
            isNeedBack = intent.getBooleanExtra("is_need_back", false);
            userSubjectUuid = intent.getStringExtra("user_subject_uuid");
            userClassesId = intent.getStringExtra("user_classes_id");
            adjustClassesId = userClassesId;
            oldClassesId = intent.getStringExtra("old_classes_id");
            isBook = getIntent().getBooleanExtra("is_book", true);
            // The weight test is a negated form of weight > 0, so all four values share the same
            // rule.
            if (UserProfileManager.getAge() > 0
                    && UserProfileManager.getPulseValue() > 0
                    && UserProfileManager.getHeightValue() > 0
                    && (!(UserProfileManager.getWeightValue() <= 0))) {
                initCourseView();
            } else {
                startActivityForResult(new Intent(this, PersonDataActivity.class), 512);
            }
        }

    }

    /**
     * A missing subject uuid ends the screen, because every query and submit needs it. In adjust
     * mode the content stays hidden until onQueryCourseOk confirms the class can still be moved.
     */
    private void initCourseView() {
        if (!TextUtils.isEmpty(userSubjectUuid)) {
            startLocation();
            if (isBook) {
                rlParent.setVisibility(View.VISIBLE);
            } else {
                rlParent.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(getString(R.string.error_data));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Profile saved, so the location and course loading that initData postponed can
                // start now.
                case 512:
                    //编辑个人资料成功
                    initCourseView();
                    break;
                // Answer from the RemindDialog confirmation: result 1 confirms and result 2 closes
                // this screen. A confirmed class that needs payment first creates a paid order,
                // which leads to startWxPay. Otherwise the class is submitted directly, with the
                // button disabled until onBookCourseOk or onQueryCourseFailed enables it again.
                case 256:
                    if (data != null && data.getIntExtra("result", 0) == 1) {
                        if ((classesQuotaEntity != null) && classesQuotaEntity.need_pay) {
                            if (isBook) {
                                courseBookPresenter.getSevenReserveOrder(String.valueOf(selectedClassesId), userSubjectUuid);
                            } else {
                                courseBookPresenter.getSevenAdjustOrder(String.valueOf(selectedClassesId), oldClassesId, adjustClassesId, userSubjectUuid);
                            }
                        } else {
                            tvBook.setClickable(false);
                            if (isBook) {
                                courseBookPresenter.reserveClass(String.valueOf(selectedClassesId), userSubjectUuid);
                            } else {
                                courseBookPresenter.adjustCourse(adjustClassesId, oldClassesId, String.valueOf(selectedClassesId), userSubjectUuid);
                            }
                        }
                    }
                    if (data != null && data.getIntExtra("result", 0) == 2) {
                        finish();
                    }
                default:
                    break;
            }
        } else {
            // Leaving the profile editor without saving closes the screen, since courses are only
            // shown for a complete profile.
            switch (requestCode) {
                case 512:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the first class whose date and time both equal the wheels' current items. For example,
     * wheels on date D and time 19:30 select the class listed with D and 19:30. When nothing
     * matches, the previous id is kept; onQueryCourseOk resets it to 0 before calling this.
     */
    private void updateSelectedClassesId() {
        if (courseEntity != null && courseEntity.classes != null && courseEntity.classes.size() > 0) {
            for (BookClassesEntity classesEntity : courseEntity.classes) {
                if (classesEntity.reserve_date.equals(wvDate.getSeletedItem()) && classesEntity.reserve_time.equals(wvTime.getSeletedItem())) {
                    selectedClassesId = classesEntity.classes_id;
                    break;
                }
            }
        }
    }

    /**
     * In adjust mode the old gym and time are saved first for the confirmation screen. An
     * unavailable class ends the screen: with a reason it shows RemindDialog as book_timeout, and
     * without one a toast. Only an available class reveals the content. After that, state is reset
     * and rebuilt in order: city label, recommended gym, date wheel (which also rebuilds the time
     * wheel), class id, and quota query. A null entity clears the wheels and disables the gym
     * list.
     */
    @Override
    public void onQueryCourseOk(BookCourseEntity courseEntity) {
        if (!isBook && courseEntity != null) {
            if (courseEntity.old_classes != null) {
                oldGymName = courseEntity.old_classes.gym_name;
                oldClassesTime = courseEntity.old_classes.classes_time;
            }
            if (!courseEntity.available) {
                if (!TextUtils.isEmpty(courseEntity.reason)) {
                    Intent intent = new Intent(this, RemindDialog.class);
                    intent.putExtra("type", "book_timeout");
                    intent.putExtra("reason", courseEntity.reason);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.error_data_delay_try));
                    finish();
                }
                return;
            }else {
                rlParent.setVisibility(View.VISIBLE);
            }
        }
        this.courseEntity = null;
        selectedClassesId = 0;
        dateList.clear();
        timeList.clear();
        if (courseEntity != null) {
            llAddress.setClickable(true);
            // Shows the previously chosen city first, so the label keeps it when the response
            // carries no city.
            tvCity.setText(selectedCity);
            this.courseEntity = courseEntity;
            if (!TextUtils.isEmpty(this.courseEntity.city)) {
                tvCity.setText(this.courseEntity.city);
                selectedCity = this.courseEntity.city;
            }
            fillRecommendGym(this.courseEntity);
            refreshDateWheel();
            updateSelectedClassesId();
            queryClassesQuota();
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            llAddress.setClickable(false);
            tvAddress.setText("");
            tvDistance.setText("");
            wvDate.setItems(null);
            wvTime.setItems(null);
        }
    }

    /**
     * submit true broadcasts event 55. It then either shows the reason in a dialog and navigates
     * 300 ms after confirm, or shows it as a toast and navigates at once. submit false only shows
     * the reason, and the user stays on the screen.
     */
    @Override
    public void onBookCourseOk(BookCourseResponseEntity reservation) {
        tvBook.setClickable(true);
        DialogUtils.closeLoadingDialog();
        if (reservation != null) {
            if (reservation.submit) {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
                if (reservation.alert) {
                    AlertDialogFragment newFragment = new AlertDialogFragment(null, reservation.reason, getString(R.string.kk_dialog_confirm), null, false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishAndNavigate();
                                }
                            }, 300);
                        }
                    });
                    newFragment.show(getSupportFragmentManager(), "Dialog");
                } else {
                    ToastUtils.showToast(reservation.reason);
                    finishAndNavigate();
                }
            } else {
                ToastUtils.showToast(reservation.reason);
            }
        }
    }

    /**
     * When the caller asked for a result, it returns result 1 and broadcasts event 37. Otherwise
     * it opens the booking history with the subject and order ids. The screen closes in both
     * cases.
     */
    private void finishAndNavigate() {
        if (isNeedBack) {
            Intent intent = new Intent();
            intent.putExtra("result", 1);
            setResult(RESULT_OK, intent);
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(37));
        } else {
            Intent intent = new Intent(this, CourseBookHistoryActivity.class);
            intent.putExtra("user_subject_uuid", userSubjectUuid);
            intent.putExtra("order_uuid", orderUuid);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Acts only when a recommended id is set and gyms are listed. gymId takes the recommended id
     * even when no listed gym matches it, and in that case the labels keep their earlier text.
     */
    private void fillRecommendGym(BookCourseEntity courseEntity) {
        if (courseEntity.recommend_gym_id!=0 && courseEntity.gyms!=null && courseEntity.gyms.size() > 0) {
            gymId = courseEntity.recommend_gym_id;
            for (GymsEntity gymsEntity : courseEntity.gyms) {
                if (courseEntity.recommend_gym_id == gymsEntity.id) {
                    gymName = gymsEntity.name;
                    gymDistance = gymsEntity.distance_show;
                    tvAddress.setText(gymName);
                    tvDistance.setText(gymDistance);

                    break;
                }
            }
        }
    }

    /**
     * Collects each non-empty date once and sorts them as strings: for example B, A, B becomes A,
     * B. The first entry becomes selectedDate. dateList is not cleared here; onQueryCourseOk
     * clears it before calling. The time wheel is always rebuilt afterwards.
     */
    private void refreshDateWheel() {
        if (courseEntity != null) {
            if (courseEntity.classes != null && courseEntity.classes.size() > 0) {
                for (BookClassesEntity classesEntity : courseEntity.classes) {
                    if (!TextUtils.isEmpty(classesEntity.reserve_date)  && !dateList.contains(classesEntity.reserve_date)) {
                        dateList.add(classesEntity.reserve_date);
                    }
                }
            }
            Collections.sort(dateList);
            if (dateList.size() > 0) {
                selectedDate = dateList.get(0);
            }
            setupWheel(wvDate, dateWheelRequestCode, dateList, selectedDate);
        }
        refreshTimeWheel();
    }

    /**
     * Rebuilds the time list for selectedDate only, as distinct non-empty times sorted as strings
     * (09:00 before 19:30), and selects the first one.
     */
    private void refreshTimeWheel() {
        if (courseEntity != null) {
            timeList.clear();
            if (courseEntity.classes != null && courseEntity.classes.size() > 0) {
                for (BookClassesEntity classesEntity : courseEntity.classes) {
                    if (selectedDate.equals(classesEntity.reserve_date) && !TextUtils.isEmpty(classesEntity.reserve_time) && !timeList.contains(classesEntity.reserve_time)) {
                        timeList.add(classesEntity.reserve_time);
                    }
                }
            }
            Collections.sort(timeList);
            if (timeList.size() > 0) {
                selectedTime = timeList.get(0);
            }
            setupWheel(wvTime, timeWheelRequestCode, timeList, selectedTime);
        }
    }

    /**
     * Shared by the date, time and city wheels. The touch listener stops the parent from taking
     * the gesture so the wheel can scroll inside its container. The matched index is used only for
     * the city wheel. The date and time wheels always start at item 0, which matches the
     * first-entry choice made by the refresh methods.
     */
    private void setupWheel(CustomerWheelView wheelView, final int wheelType, List<String> list, String currentSelectedElementName) {
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        int seletedIndex=0;
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i=0; i<size; i++) {
                if (list.get(i).equals(currentSelectedElementName)) {
                    seletedIndex = i;
                    break;
                }
            }
        }
        wheelView.setItems(list);
        wheelView.setOnWheelViewListener(new CustomerWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (wheelType == dateWheelRequestCode) {
                    if (item != selectedDate) {
                        selectedDate = item;
                        refreshTimeWheel();

                    }
                }
                if (wheelType == timeWheelRequestCode) {
                    if (item != selectedTime) {
                        selectedTime = item;
                    }
                }
                if (wheelType == cityWheelRequestCode) {
                    pendingCity = item;
                }
                updateSelectedClassesId();
                queryClassesQuota();
            }
        });
        wheelView.setOffset(1);
        if (wheelType == cityWheelRequestCode) {
            wheelView.setSeletion(seletedIndex);
        } else {
            wheelView.setSeletion(0);
        }
    }

    /**
     * Clearing the quota first keeps the book button refusing until onQueryQuota accepts an
     * answer. When no class matched, the id is sent as "0". The last argument marks an adjustment.
     */
    private void queryClassesQuota() {
        classesQuotaEntity = null;
        courseBookPresenter.queryClassesQuota(String.valueOf(selectedClassesId), userSubjectUuid, oldClassesId, !isBook);
    }

    /**
     * Shared failure path: it enables the book button again, closes any loading dialog and
     * disables the gym list.
     */
    @Override
    public void onQueryCourseFailed(String message) {
        tvBook.setClickable(true);
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast(message);
        llAddress.setClickable(false);
    }

    /**
     * A quota is accepted only when gym name, class time and text are all present. Otherwise the
     * panel hides and classesQuotaEntity stays null from queryClassesQuota.
     */
    @Override
    public void onQueryQuota(ResponseBookCourseQuotaEntity quotaEntity) {

        if (quotaEntity != null && !TextUtils.isEmpty(quotaEntity.gym_name)
                && !TextUtils.isEmpty(quotaEntity.classes_time) && !TextUtils.isEmpty(quotaEntity.text)) {
            this.classesQuotaEntity = quotaEntity;
            llQuota.setVisibility(View.VISIBLE);
            tvClassName.setText(quotaEntity.gym_name);
            int classesTimeIndex = quotaEntity.classes_time.indexOf(":");
            if (classesTimeIndex != 0 && classesTimeIndex != -1) {
                // selectedTime becomes the text from two characters before the first colon to the
                // end. For example, "Sat 19:30" has its colon at index 6, so this yields "19:30".
                // A colon at index 0, or no colon at all, leaves selectedTime unchanged.
                selectedTime = quotaEntity.classes_time.substring(classesTimeIndex-2, quotaEntity.classes_time.length());
            }
            tvClassTime.setText(quotaEntity.classes_time);
            // Only null hides the coach line; an empty string is still shown.
            if (quotaEntity.coach_text != null) {
                tvClassCoach.setText(quotaEntity.coach_text);
                tvClassCoach.setVisibility(View.VISIBLE);
            } else {
                tvClassCoach.setVisibility(View.GONE);
            }
            tvClassDesc.setText(quotaEntity.text);
        } else {
            llQuota.setVisibility(View.GONE);
        }
    }

    /**
     * Booking and adjusting orders both hand the prepay answer to startWxPay; the answer must not
     * be null, since the log reads it first.
     */
    @Override
    public void onSevenReserveOrderOk(ResponsePrePayEntity result) {
        Logger.e("onSevenReserveOrderOk-----"+ result.prepay_id);
        startWxPay(result);
    }

    @Override
    public void onSevenAdjustOrderOk(ResponsePrePayEntity result) {
        Logger.e("onSevenAdjustOrderOk-----" + result.prepay_id);
        startWxPay(result);
    }
    /**
     * A refused order shows its reason, or a fixed message when there is none. An accepted order
     * stores its uuid and subject type 41 in the static PayParams, where retryCheckOrder later
     * reads them, then signs and sends the request. Payment success comes back as event 56.
     */
    private void startWxPay(ResponsePrePayEntity result){
        if (!result.submit) {
            if (!TextUtils.isEmpty(result.reason)) {
                ToastUtils.showToast(result.reason);
            } else {
                ToastUtils.showToast("获取订单失败");
            }
        } else {
            PayParams.orderUuid = result.order_uuid;
            PayParams.subjectType = 41;
            signPayRequest(result);
            wxApi.sendReq(payRequest);
        }

    }
    /**
     * A paid order follows the same success path as onBookCourseOk. An unpaid one goes to the
     * failure dialog.
     */
    @Override
    public void checkSevenOrderOk(ResponseCheckSevenOrderEntity entity) {
        if (entity.payed) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
            if (entity.alert) {
                AlertDialogFragment newFragment = new AlertDialogFragment(null, entity.reason, getString(R.string.kk_dialog_confirm), null, false, new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishAndNavigate();
                            }
                        }, 300);
                    }
                });
                newFragment.show(getSupportFragmentManager(), "Dialog");
            } else {
                ToastUtils.showToast(entity.reason);
                finishAndNavigate();
            }
        } else {
            checkSevenOrderFailed("");
        }
    }

    /**
     * The dialog's button checks again while at most two checks have run; later it builds a result
     * marked payed and takes the success path. Trace: event 56 sets the count to 0 and the first
     * check makes it 1. Two retries raise it to 2 and then 3, and after the third failure the
     * button skips any further check.
     */
    @Override
    public void checkSevenOrderFailed(String message) {
        AlertDialogFragment newFragment = new AlertDialogFragment(null, "订单查询失败！", "重新查询", null, false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                if (checkOrderRetryCount > 2) {
                    ResponseCheckSevenOrderEntity responseCheckSevenOrderEntity = new ResponseCheckSevenOrderEntity();
                    responseCheckSevenOrderEntity.payed = true;
                    checkSevenOrderOk(responseCheckSevenOrderEntity);
                } else {
                    onShowDialogLoading("支付成功，正在查询订单信息~");
                    retryCheckOrder();
                }
            }
        });
        newFragment.show(getSupportFragmentManager(), "Dialog");
    }
    /**
     * Fills the request fields, then joins the six parameters as key=value& in insertion order.
     * That order is alphabetical by key, and LinkedHashMap keeps it. api_key is appended as
     * key=..., and the upper-cased digest of the whole string becomes the signature.
     */
    private void signPayRequest(ResponsePrePayEntity result){
        payRequest.appId = "YOUR_WECHAT_APP_ID";
        payRequest.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payRequest.prepayId=result.prepay_id;
        payRequest.packageValue="Sign=WXPay";
        Random rand = new Random();
        // The nonce is the digest of a random integer from 0 to 9999; the timestamp is in whole
        // seconds.
        payRequest.nonceStr=DigestUtils.getMessageDigest(String.valueOf(rand.nextInt(10000)).getBytes());
        payRequest.timeStamp=String.valueOf(System.currentTimeMillis()/1000);
        LinkedHashMap<String, String> packageParams = new LinkedHashMap<String, String>();
        packageParams.put("appid", payRequest.appId);
        packageParams.put("noncestr", payRequest.nonceStr);
        packageParams.put("package", payRequest.packageValue);
        packageParams.put("partnerid", payRequest.partnerId);
        packageParams.put("prepayid", payRequest.prepayId);
        packageParams.put("timestamp", payRequest.timeStamp);

        //生成 package sign待签名串
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, String> entry : packageParams.entrySet()) {
            System.out.println("key= "+ entry.getKey() + " and value= "
                    + entry.getValue());
            buf.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        buf.append("key=").append(result.api_key);
        payRequest.sign = DigestUtils.getMessageDigest(buf.toString().getBytes()).toUpperCase();
    }
    /**
     * One listener for every clickable view, chosen by view id.
     */
    private class clickListener extends KKClickListener {

        @Override
        protected void onKKClick(View v) {

            switch (v.getId()) {
                // Gym details need a chosen gym; gymId is 0 after a city change until a gym is
                // picked again.
                case R.id.ll_gym_detail:
                    if (gymId != 0) {
                        GymDetailActivity.startGymDetailActivity(BookCourseActivity.this, String.valueOf(gymId));

                    } else {
                        ToastUtils.showToast(getString(R.string.book_course_no_choose_gym_tip));
                    }
                    break;
                // The chosen gym comes back as event 9, which onEventMain passes to
                // applyChosenGym.
                case R.id.ll_address:
                    if (courseEntity != null && courseEntity.gyms != null && courseEntity.gyms.size() > 0) {
                        RecommendGymsActivity.startRecommendGymsActivity(BookCourseActivity.this, courseEntity.gyms, true);
                    }
                    break;
                case R.id.ll_city:
                    if (courseEntity != null && courseEntity.city_list != null && courseEntity.city_list.size() > 0) {
                        cityList = courseEntity.city_list;
                        showCityPickerDialog(cityWheelRequestCode, cityList, selectedCity);
                    }
                    break;
                // Recomputes the class id from the wheels before checking. Booking needs a subject
                // uuid, a matched class and an accepted quota. The confirmation screen receives
                // the payment flag, the message flag, the mode, the gym, and the date and time on
                // two lines. Adjust mode also receives the old gym and the old time.
                case R.id.tv_book:
                    //发起预约
                    updateSelectedClassesId();
                    if (TextUtils.isEmpty(userSubjectUuid) || selectedClassesId == 0 || classesQuotaEntity == null) {
                        ToastUtils.showToast(getString(R.string.buy_course_no_choose_tip));
                    } else {
                        Intent intent = new Intent(BookCourseActivity.this, RemindDialog.class);
                        if (!isBook) {
                            intent.putExtra("old_gym", oldGymName);
                            intent.putExtra("old_time", isBook ? selectedTime : oldClassesTime);
                        }
                        intent.putExtra("need_pay", classesQuotaEntity.need_pay);
                        intent.putExtra("show_msg", classesQuotaEntity.show_msg);
                        intent.putExtra("type", isBook ? "book_remind" : "book_change");
                        intent.putExtra("book_gym", gymName);
                        intent.putExtra("book_date", selectedDate + "\n" + selectedTime);
                        startActivityForResult(intent, 256);

                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Created when the activity object is constructed, so it already exists when findViews
     * attaches it.
     */
    private clickListener clickListener = new clickListener();

    /**
     * Builds a one-off wheel through setupWheel's city mode, so scrolling only sets pendingCity.
     * OK applies a city that differs from the current one: it resets the gym label, quota panel
     * and distance, sets gymId to 0, and queries the whole new city. Cancel leaves the screen
     * unchanged.
     */
    private void showCityPickerDialog(int requestCode, List<String> elementList, String currentSelectedElementName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        CustomerWheelView wheelView = new CustomerWheelView(this);
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setTitle(getString(R.string.buy_course_choose_city));
        setupWheel(wheelView, requestCode, elementList, currentSelectedElementName);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(wheelView);
        builder.setView(linearLayout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingCity != null && !pendingCity.equals(selectedCity)) {
                    selectedCity = pendingCity;
                    tvAddress.setText(getString(R.string.book_course_no_choose_gym_tip));
                    llQuota.setVisibility(View.GONE);
                    tvDistance.setText("");
                    gymId = 0;
                    queryCourses(selectedCity, gymId);
                }
                pendingCity = null;
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Stores the coordinates for later course queries and starts an asynchronous AMap reverse
     * geocode with a 200 radius. The answer arrives in onRegeocodeSearched.
     */
    @Override
    public void onLocation(LocationInfo info) {
        latitude = info.getGeoLat();
        longitude = info.getGeoLng();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
    /**
     * Also reached with code 0 when location permission is refused. The query then uses cityName,
     * still the default city set in initData, with no gym.
     */
    @Override
    public void onLocationError(int errorCode) {
        DialogUtils.closeLoadingDialog();
        queryCourses(cityName, 0);

    }
    /**
     * Required by the listener interface; this screen only ever requests reverse geocoding.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * On success the city is taken, or the province when the city is empty, and normalised by
     * CityUtils. Any failure keeps the current cityName. Courses are queried in every case, with
     * no gym chosen.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        DialogUtils.closeLoadingDialog();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                if (!TextUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
                    cityName = result.getRegeocodeAddress().getCity();
                } else {
                    cityName = result.getRegeocodeAddress().getProvince();
                }

                cityName = CityUtils.getRealCity(cityName);
                Logger.e("onRegeocodeSearched() result-->> Enter" + cityName + "====");
            }
        }
        queryCourses(cityName, 0);
    }

    /**
     * An empty message falls back to the generic loading text.
     */
    @Override
    public void onShowDialogLoading(String message) {
        DialogUtils.showLoadingDialog(this, TextUtils.isEmpty(message) ? getString(R.string.string_loading) : message);
    }

    /**
     * Detaches the location callback so a late fix cannot reach a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationManager.getLocation().removeILocationCallback();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        switch (eventMessage.code) {
            case 8:
                finish();
                break;
            case 9:
                llQuota.setVisibility(View.GONE);
                applyChosenGym((GymsEntity) eventMessage.data);
                break;
            case 56:
                Logger.e("-------------------------微信支付成功，验证");
                onShowDialogLoading("支付成功，正在查询订单信息~");
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.e("-----------------------去查询");
                        checkOrderRetryCount = 0;
                        retryCheckOrder();
                    }
                }, 5000);
                break;
            default:
                break;

        }
    }
    /**
     * Counts the attempt before asking, using the order uuid stored by startWxPay.
     */
    private void retryCheckOrder() {
        checkOrderRetryCount ++;
        courseBookPresenter.checkSevenOrder(PayParams.orderUuid);
    }
    /**
     * A null gym is ignored, and a missing name or distance shows as empty. A gym with id 0
     * updates the labels but triggers no course query.
     */
    private void applyChosenGym(GymsEntity gymsEntity) {
        if (gymsEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(gymsEntity.name)) {
            gymName = gymsEntity.name;
        } else {
            gymName = "";
        }
        if (!TextUtils.isEmpty(gymsEntity.distance_show)) {
            tvDistance.setText(gymsEntity.distance_show);
        } else {
            tvDistance.setText("");
        }
        gymId = gymsEntity.id;
        if (gymId != 0) {
            queryCourses(selectedCity, gymId);
        }
        tvAddress.setText(gymName);
        Logger.e(":::::====:::::"+gymId);
    }
    /**
     * The requester is created once and reused. Granting permission starts location and shows a
     * loading dialog, which onRegeocodeSearched or onLocationError closes. Refusing falls back to
     * the default city through onLocationError.
     */
    private void startLocation(){
        if (locationPermissionHelper == null) {
            locationPermissionHelper = new PermissionRequester(this);
        }


        locationPermissionHelper.requestLocationPermission().launcher(new PermissionCallback(){

            @Override
            public void launch(boolean isOk) {
                if (isOk) {
                    LocationManager.getLocation().onStartLocation(BookCourseActivity.this);
                    DialogUtils.showLoadingDialog(BookCourseActivity.this, getString(R.string.public_loading_location));
                } else {
                    onLocationError(0);
                }
            }
        });
    }

    /** Asks for the classes of this city and gym: bookable ones, or those an adjusted class may move to. */
    private void queryCourses(String city, long gym) {
        // Latitude and longitude are passed as they stand and are null when no location fix
        // arrived.
        if (isBook) {
            courseBookPresenter.queryCourse(userSubjectUuid, city, gym, latitude, longitude);
        } else {
            courseBookPresenter.queryAdjustCourse(adjustClassesId, userSubjectUuid, city, gym, latitude, longitude);
        }
    }
}
