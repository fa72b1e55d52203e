/*
 * Lets the user book a class, or move an existing booking, by choosing a city, a gym, a date and a
 * class, and pays through WeChat when the server asks for payment. Control runs as a chain of
 * presenter callbacks: the location request leads to the city list, then the gym and date list,
 * then the class list per date, then the seniority check and its dialog, and finally a reserve,
 * adjust or prepay call. The selected date index, class id, class name and payType are kept in
 * fields between these callbacks so that later steps and the results page can use them. After a
 * WeChat payment, a timed query polls the order, and the user can retry it from a dialog.
 */
package com.kk.user.presentation.fight.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.common.utils.DigestUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus.EventMessage;
import com.kk.user.core.location.LocationCallback;
import com.kk.user.core.location.LocationInfo;
import com.kk.user.core.location.LocationManager;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.presentation.fight.adapter.FightCityAdapter;
import com.kk.user.presentation.fight.adapter.FightCourseAdapter;
import com.kk.user.presentation.fight.presenter.FightPresenter;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 预约格斗课程
 */
public class MakeAnAppointmentWithFightClass extends BaseTitleActivity implements LocationCallback, FightCityAdapter.FightCityListener,
        FightCourseAdapter.CourseClickListener, FightPresenter.FightPresenterListener, FightChangingCourseDialog.ChangingCourseListener {

    /**
     * All four ids come from the launching Intent in initData; oldClassId and userClassesId only
     * matter for adjustments and seniority checks.
     */
    private String subjectShowId, userSubjectUuid, oldClassId, userClassesId;
    /**
     * Gyms from the last non-empty gym list response; the gym picker opens only while this is
     * non-null and non-empty.
     */
    private List<GymsEntity> gymList;
    /**
     * Created once in initData and filled again by buildPayRequest before each WeChat request, so
     * its fields always hold the values of the latest order.
     */
    private PayReq payReq;
    /**
     * Counts order-status queries since the last payment event; checkSevenOrderFailed reads it to
     * decide between querying again and treating the order as paid.
     */
    private int checkCount;
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    private boolean isAdjust; //是否是调整的
    /**
     * Width of a date item in px, taken from 46dp in findViews; positions uses it to centre the
     * date marker over a date cell.
     */
    private int cityItemWidth;
    public int payType = 0;        //0预约，1调整

    /**
     * Passes every argument as an Intent extra under the keys that initData reads back, so a
     * rename here must also be made there.
     */
    public static void startActivity(Activity activity, String subjectShowId, String userSubjectUuid, String oldClassId, String userClassesId, boolean isAdjust) {
        Intent intent = new Intent(activity, MakeAnAppointmentWithFightClass.class);
        intent.putExtra("subject_show_id", subjectShowId);
        intent.putExtra("user_subject_uuid", userSubjectUuid);
        intent.putExtra("old_class_id", oldClassId);
        intent.putExtra("user_classes_id", userClassesId);
        intent.putExtra("is_adjust", isAdjust);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("预约课程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_fight_course;
    }


    @Override
    protected BasePresenter2 getPresenter() {
        return new FightPresenter();
    }

    @Override
    protected void findViews() {

        // Measured here instead of in a field initializer because the display density is read
        // through the Activity's resources.
        cityItemWidth = dpToPx(MakeAnAppointmentWithFightClass.this, 46);

        // The dates are laid out as a single row of seven equal columns; positions relies on this
        // when it takes child width times index as the left offset.
        mCityRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        cityAdapter = new FightCityAdapter(new ArrayList<ResponseGymListNewEntity.DateVoListBean>());
        cityAdapter.setOnFightCityListener(this);
        mCityRecyclerView.setAdapter(cityAdapter);

        courseAdapter = new FightCourseAdapter(new ArrayList<FightMakeAnPEntity.ClassVoMap>());
        mCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter.setOnItemClickListener(this);
        mCourseRecyclerView.setAdapter(courseAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtils.showToast(getString(R.string.error_data));
            finish();
            return;
        }

        // The presenter callback is registered before requestLocation, because every location
        // result, success or failure, ends up calling the presenter.
        payReq = new PayReq();

        fightPresenter = (FightPresenter) mPresenter;
        fightPresenter.setOnFightPresenterListener(this);

        subjectShowId = intent.getStringExtra("subject_show_id");
        userSubjectUuid = intent.getStringExtra("user_subject_uuid");
        oldClassId = intent.getStringExtra("old_class_id");
        userClassesId = intent.getStringExtra("user_classes_id");
        isAdjust = intent.getBooleanExtra("is_adjust", false);

        changingCourseDialog = new FightChangingCourseDialog(this);
        changingCourseDialog.setOnClickListener(this);
        // Starts the chain of calls: a permission request, then location, then the city list, then
        // the gym list.
        requestLocation();
    }

    /**
     * Never reset in the shown code, so positions is called from the layout listener at most once
     * in the activity's life; later date changes go through onFightMakeAnPEntity or a direct
     * positions call.
     */
    private boolean layoutApplied = false;

    /*
     * 布局加载完毕
     */
    public void onGlobalLayout(final int p, final String dateTitle1, final String dateTitle2, final String date) {

        // Waits for a global layout so that the date RecyclerView children have sizes; positions
        // reads getChildAt(p).getWidth() and would fail before layout.
        ViewTreeObserver vto = courseDatePickers.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!layoutApplied) {
                    positions(p, dateTitle1, dateTitle2, date);
                    layoutApplied = true;
                }
            }
        });

    }

    @Override
    public void onFightCitys(ResponseMakeAnAppointmentFightCity responseMakeAnAppointmentFightCity) {
        // Kept so showCityDialog can offer the same list later.
        cityListResponse = responseMakeAnAppointmentFightCity;
        String cityName = "北京";

        // Without a location the default city is kept and geoLat/geoLng stay 0. With a location,
        // each city whose name prefixes the located city overwrites the choice, so the last match
        // wins. Coordinates are copied only on a match, so an unsupported location falls back to
        // the first listed city with coordinates 0,0.
        if (location != null) {
            boolean isCanPosition = false;
            for (String city : responseMakeAnAppointmentFightCity.city_list) {
                if (location.getCity().startsWith(city)) {
                    cityName = city;
                    geoLat = location.getGeoLat();
                    geoLng = location.getGeoLng();
                    isCanPosition = true;
                }
            }
            if (!isCanPosition) {
                if (responseMakeAnAppointmentFightCity.city_list.size() > 0)
                     cityName = responseMakeAnAppointmentFightCity.city_list.get(0);
            }
        }
        fightCityTitle.setText(cityName);
        cityPickerEntity.mSelectItem = cityName;
        cityPickerEntity.mConfirmItem = cityName;
        // The city chosen here becomes the initial selection of the city picker, because both
        // mSelectItem and mConfirmItem are set just above.
        fightPresenter.getMakeAnAppointmentGymListNew(cityName, subjectShowId, geoLat, geoLng);
    }

    @Override
    public void onGymList(ResponseGymListNewEntity responseGymListNewEntity) {
        // An empty gym list only shows a toast and leaves the earlier gymList, dates and adapter
        // data as they were.
        if (responseGymListNewEntity.getGymList() == null || responseGymListNewEntity.getGymList().size() == 0) {
            ToastUtils.showToast("当前城市没有数据请重新选择!");
        } else {
            // A null first date entry closes the screen, since the date row and the marker cannot
            // be built without it.
            if (responseGymListNewEntity.getDateVoList().get(0) == null) {
                finish();
                return;
            }
            gymList = responseGymListNewEntity.getGymList();
            cityAdapter.setData(responseGymListNewEntity.getDateVoList());

            dateVoList = responseGymListNewEntity.getDateVoList();
            // Uses the current selectedIndex, so after a city change the marker stays on the same
            // column index, e.g. the third date stays selected if index 2 was chosen.
            onGlobalLayout(selectedIndex, responseGymListNewEntity.getDateVoList().get(selectedIndex).getDate_title1(), responseGymListNewEntity.getDateVoList().get(selectedIndex).getDate_title2(), responseGymListNewEntity.getDateVoList().get(selectedIndex).getDate_str());
        }
    }

    @Override
    public void onFightMakeAnPEntity(FightMakeAnPEntity fightMakeAnPEntity) {
        // Stored before the null checks so that later date clicks through positions can still use
        // the map even if this call returns early.
        dateClassMap = fightMakeAnPEntity.classVoMap;

        if (dateVoList == null) return;
        if (dateClassMap == null) return;
        if (dateVoList.get(selectedIndex) == null) return;
        // Draws the class list again for the date already selected, now that classes for the
        // chosen gym have arrived.
        positions(selectedIndex, dateVoList.get(selectedIndex).getDate_title1(), dateVoList.get(selectedIndex).getDate_title2(), dateVoList.get(selectedIndex).getDate_str());
    }

    @Override
    public void onCourseSeniority(ResponseCourseSeniority responseCourseSeniority) {

        try {
            // The dialog is shown before its fields are filled; any exception from the response
            // getters is only logged, which can leave the dialog partly filled.
            this.courseSeniority = responseCourseSeniority;
            changingCourseDialog.show();

            changingCourseDialog.setChanginName(responseCourseSeniority.getGym_name());

            changingCourseDialog.setChanginCourseName(courseName);
            changingCourseDialog.setChanginDate(responseCourseSeniority.getClasses_time());
            changingCourseDialog.setChanginMind(responseCourseSeniority.getReserv_tip());

            // The dialog type is 2 when the server says payment is needed; otherwise it is 1 for
            // an adjustment or 0 for a new booking, and the confirm label changes to match.
            if (responseCourseSeniority.getNeed_pay_new()) {
                changingCourseDialog.setChanginNo("马上支付");
                changingCourseDialog.setChanginType(2);
                changingCourseDialog.setChanginDetails(responseCourseSeniority.getShow_msg_new());
            } else {
                changingCourseDialog.setChanginNo("我确定");
                if (isAdjust)
                    changingCourseDialog.setChanginType(1);
                else
                    changingCourseDialog.setChanginType(0);
            }

        } catch (Exception e) {
            Logger.e(" MakeAnAppointmentWithFightClass : Exception  onCourseSeniority");
        }

    }

    @Override
    public void onCourseOk(BookCourseResponseEntity entity) {
        if (null != entity) {
            // submit true means the booking went through; with alert set, the results page opens
            // 300 ms after the user confirms the dialog. submit false only shows the server's
            // reason and stays on this screen.
            if (entity.submit) {
                if (entity.alert) {
                    //带滚动提示
                    AlertDialogFragment mAlertDialogFragment = new AlertDialogFragment(null, entity.reason, getString(R.string.kk_dialog_confirm), null, false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    startResultsPage();
                                }
                            }, 300);

                        }
                    });
                    mAlertDialogFragment.show(getSupportFragmentManager(), "Dialog");
                } else {
                    startResultsPage();
                }
            } else
                ToastUtils.showToast(entity.reason);
        }
    }

    @Override
    public void showLoading(String message) {
        // Uses the default loading text when the message is null or empty.
        DialogUtils.showLoadingDialog(MakeAnAppointmentWithFightClass.this, TextUtils.isEmpty(message) ? getString(R.string.string_loading) : message);
    }

    @Override
    public void onSevenReserveOrderOk(ResponsePrePayEntity responsePrePayEntity) {
        // Booking and adjusting orders share handlePrePay; payType was already set by onPayment,
        // so startResultsPage later shows the right mode.
        handlePrePay(responsePrePayEntity);
    }

    @Override
    public void onSevenAdjustOrderOk(ResponsePrePayEntity responsePrePayEntity) {
        handlePrePay(responsePrePayEntity);
    }

    @Override
    public void checkSevenOrderOk(ResponseCheckSevenOrderEntity responseCheckSevenOrderEntity) {
        // Reached from the order query after payment, and also from checkSevenOrderFailed with a
        // locally built entity once enough queries have been made.
        if (responseCheckSevenOrderEntity.payed) {
            if (responseCheckSevenOrderEntity.alert) {
                AlertDialogFragment mAlertDialogFragment = new AlertDialogFragment(null, responseCheckSevenOrderEntity.reason, getString(R.string.kk_dialog_confirm), null, false, new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startResultsPage();
                            }
                        }, 300);
                    }
                });
                mAlertDialogFragment.show(getSupportFragmentManager(), "Dialog");
            } else {
                ToastUtils.showToast(responseCheckSevenOrderEntity.reason);
                startResultsPage();
            }
        } else {
            // An unpaid status is handled the same way as a failed query: the retry dialog opens.
            checkSevenOrderFailed("");
        }
    }

    @Override
    public void checkSevenOrderFailed(String message) {
        AlertDialogFragment mAlertDialogFragment = new AlertDialogFragment(null, "订单查询失败！", "重新查询", null, false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                // Queries run as event 56 sets checkCount to 0 and the first query raises it to 1;
                // each retry adds 1. After the third query fails, checkCount is 3, so the next
                // confirm stops querying and passes a new entity marked payed to
                // checkSevenOrderOk.
                if (checkCount > 2) {
                    ResponseCheckSevenOrderEntity responseCheckSevenOrderEntity = new ResponseCheckSevenOrderEntity();
                    responseCheckSevenOrderEntity.payed = true;
                    checkSevenOrderOk(responseCheckSevenOrderEntity);
                } else {
                    showLoading("支付成功，正在查询订单信息~");
                    queryPayOrder();
                }
            }
        });
        mAlertDialogFragment.show(getSupportFragmentManager(), "Dialog");
    }

    //微信下单
    private void handlePrePay(ResponsePrePayEntity responsePrePayEntity) {
        // On failure, the server reason is shown when present, otherwise a generic message;
        // nothing is sent to WeChat.
        if (!responsePrePayEntity.submit) {
            if (!TextUtils.isEmpty(responsePrePayEntity.reason)) {
                ToastUtils.showToast(responsePrePayEntity.reason);
            } else {
                ToastUtils.showToast("获取订单失败");
            }
        }
        else {
            // The order uuid is saved in the shared PayParams before sendReq, because
            // queryPayOrder later reads it from there after the payment event arrives.
            PayParams.orderUuid = responsePrePayEntity.order_uuid;
            PayParams.subjectType = 41;
            buildPayRequest(responsePrePayEntity);
            wxApi.sendReq(payReq);
        }

    }

    /**
     * Fills payReq and signs it: the six parameters are joined as key=value& in insertion order
     * (appid, noncestr, package, partnerid, prepayid, timestamp), the server-supplied api_key is
     * appended as key=..., and the uppercased digest of that string becomes sign.
     */
    private void buildPayRequest(ResponsePrePayEntity responseSubmitOrder) {
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.prepayId = responseSubmitOrder.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        Random random = new Random();
        // The nonce is the digest of a random number from 0 to 9999 written as a decimal string.
        payReq.nonceStr = DigestUtils.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        // The timestamp is in whole seconds, e.g. 1700000000123 ms gives "1700000000".
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // A LinkedHashMap keeps the insertion order, and the signed string depends on that order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appid", payReq.appId);
        params.put("noncestr", payReq.nonceStr);
        params.put("package", payReq.packageValue);
        params.put("partnerid", payReq.partnerId);
        params.put("prepayid", payReq.prepayId);
        params.put("timestamp", payReq.timeStamp);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            builder.append('&');
        }
        builder.append("key=");
        builder.append(responseSubmitOrder.api_key);

        String order = DigestUtils.getMessageDigest(builder.toString().getBytes());
        order = order.toUpperCase();
        payReq.sign = order;
    }

    /**
     * payType 0 opens the results page in mode 1 and payType 1 opens it in mode 2; any other value
     * opens nothing, yet the activity still finishes. parseInt needs selectedCourseId to be
     * numeric, or it throws.
     */
    private void startResultsPage() {
        switch (payType) {
            case 0:
                FightCourseResults.startActivity(this, Integer.parseInt(selectedCourseId), userSubjectUuid, 1);
                break;
            case 1:
                FightCourseResults.startActivity(this, Integer.parseInt(selectedCourseId), userSubjectUuid, 2);
                break;
        }
        finish();
    }

    /*
     * 点击切换城市
     */
    public void showCityDialog() {
        // Does nothing until the city list has loaded and holds at least one entry.
        if (cityListResponse == null || cityListResponse.city_list.size() == 0)
            return;

        // The picker reads and writes cityPickerEntity, so its mConfirmItem is the chosen city
        // when the confirm callback runs.
        cityPickerEntity.mChooseList = cityListResponse.city_list;
        NumBerPickerDialog.createDialog(cityPickerEntity).showDialog(getSupportFragmentManager(), "choose").setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
            @Override
            public void OnConfirmClick() {
                // Changing city resets the gym to the placeholder and hides the old classes until
                // a new gym is picked. The gym list is fetched again with the coordinates matched
                // at startup, not ones for the new city.
                fightCityTitle.setText(cityPickerEntity.mConfirmItem);
                fightCourseTitle.setText("请选择");
                defultRelativeLayout.setVisibility(View.VISIBLE);

                mCourseRecyclerView.setVisibility(View.GONE);
                noCourseRelativeLayout.setVisibility(View.GONE);

                fightPresenter.getMakeAnAppointmentGymListNew(cityPickerEntity.mConfirmItem, subjectShowId, geoLat, geoLng);
            }
        });
    }

    @OnClick({R.id.fight_city_select, R.id.fight_course_btn, R.id.fight_course_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fight_city_select:
                showCityDialog();
                break;
            case R.id.fight_course_btn:
            case R.id.fight_course_select:
                // The gym picker opens only once a gym list has loaded; its choice comes back
                // through onEventMain code 9.
                if (gymList == null || gymList.size() == 0) return;
                RecommendGymsActivity.startRecommendGymsActivity(this, gymList, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMain(EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        try {
            // Any exception while handling an event, such as a failed cast of data in code 9, is
            // only logged.
            switch (eventMessage.code) {
                case 9:
                    // Code 9 carries the gym chosen in RecommendGymsActivity; its title is shown
                    // and that gym's classes are requested with the literal string "null" as the
                    // first argument.
                    GymsEntity gymsEntity = (GymsEntity) eventMessage.data;
                    fightCourseTitle.setText(gymsEntity.name);
                    fightPresenter.getMakeAnAppointmentFightClassesList("null", String.valueOf(gymsEntity.id), subjectShowId);
                    break;
                case 8:
                case 55:
                case 37:
                    finish();
                    break;
                case 56:
                    Logger.e("-------------------------微信支付成功，验证");
                    showLoading("支付成功，正在查询订单信息~");
                    // Code 56 waits 5000 ms before the first order query and starts the retry
                    // count at 0. The TimerTask runs on the Timer's own thread, not the main
                    // thread.
                    new Timer().schedule(new TimerTask() {
                        public void run() {
                            Logger.e("-----------------------去查询");
                            checkCount = 0;
                            queryPayOrder();
                        }
                    }, 5000);
                    break;
                default:
            }
        } catch (Exception e) {
            Logger.e("  MakeAnAppointmentWithFightClass : onEventMain  positions ");
        }

    }

    private void queryPayOrder() {
        // Incremented before the request, so checkCount equals the number of queries sent since
        // the last payment event.
        checkCount++;
        fightPresenter.checkSevenOrder(PayParams.orderUuid);
    }

    @Override
    public void positions(int p, String dateTitle1, String dateTitle2, String date) {
        /*
         * 保存选中的日期位置，并移动日期选择框
         */
        try {
            // The index is stored first, so even if later steps throw, onGymList and
            // onFightMakeAnPEntity use this date next time.
            selectedIndex = p;
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Centres the marker vertically. With cityItemWidth 92 px, a RecyclerView 80 px high
            // and a container 120 px high, topMargin = 120 - (92 - 80) / 2 = 114, using integer
            // division.
            mLayoutParams.topMargin = mCitySelect.getHeight() - (cityItemWidth - mCityRecyclerView.getHeight()) / 2;
            // Centres the marker horizontally over column p. With child width 150 px, p = 2 and
            // cityItemWidth 92 px, leftMargin = 150 * 2 + (150 - 92) / 2 = 300 + 29 = 329. If
            // child p is not laid out, getChildAt returns null and the catch block finishes the
            // activity.
            mLayoutParams.leftMargin = mCityRecyclerView.getChildAt(p).getWidth() * p + (mCityRecyclerView.getChildAt(p).getWidth() - cityItemWidth) / 2;
            courseDatePickers.setLayoutParams(mLayoutParams);
            courseDatePickers.setDateTitle1(dateTitle1);
            courseDatePickers.setDateTitle2(dateTitle2);
            courseDatePickers.setVisibility(View.VISIBLE);
            /*
             * 根据date返回数据
             */
            if (dateClassMap == null || dateClassMap.get(date) == null) {
                if (fightCourseTitle.getText().toString().equals("请选择")) {
                    defultRelativeLayout.setVisibility(View.VISIBLE);
                    noCourseRelativeLayout.setVisibility(View.GONE);
                } else {
                    noCourseRelativeLayout.setVisibility(View.VISIBLE);
                    defultRelativeLayout.setVisibility(View.GONE);
                }
                mCourseRecyclerView.setVisibility(View.GONE);
            } else {
                courseAdapter.setData(dateClassMap.get(date));
                noCourseRelativeLayout.setVisibility(View.GONE);
                defultRelativeLayout.setVisibility(View.GONE);
                mCourseRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e("  MakeAnAppointmentWithFightClass : exception  positions ");
            // Any failure while placing the marker or binding classes closes the screen.
            finish();
        }
    }

    @Override
    public void coursePosiztion(String classId, String name) {
        // Saved for onCourseSeniority, which puts the name in the dialog, and for the booking,
        // adjusting and results calls that use the id.
        courseName = name;
        selectedCourseId = classId;
        fightPresenter.getCourseSeniority(classId, oldClassId, isAdjust, userSubjectUuid);
    }

    @Override
    public void onSubscribe() {
        // payType is set before each request so that startResultsPage, reached later through
        // onCourseOk, opens the matching mode.
        payType = 0;
        fightPresenter.reserveClass(String.valueOf(selectedCourseId), userSubjectUuid);
    }

    @Override
    public void onAdjustment() {
        payType = 1;
        fightPresenter.adjustCourse(userClassesId, oldClassId, String.valueOf(selectedCourseId), userSubjectUuid);
    }

    @Override
    public void onPayment() {
        // A payment keeps the same reserve/adjust split as the dialog: a new booking requests a
        // reserve order, and an adjustment also sends the old class and user class ids.
        payType = isAdjust ? 1 : 0;
        if (!isAdjust)
            fightPresenter.getSevenReserveOrder(selectedCourseId, userSubjectUuid);
        else
            fightPresenter.getSevenAdjustOrder(selectedCourseId, oldClassId, userClassesId, userSubjectUuid);
    }

    /**
     * 申请定位权限并开始定位
     */
    private void requestLocation() {
        // The requester is created once and reused if the permission is asked for again.
        if (locationHelper == null)
            locationHelper = new PermissionRequester(MakeAnAppointmentWithFightClass.this);
        locationHelper.requestLocationPermission().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean granted) {
                if (granted) {
                    DialogUtils.showLoadingDialog(MakeAnAppointmentWithFightClass.this, getString(R.string.public_loading_location));
                    LocationManager.getLocation().onStartLocation(MakeAnAppointmentWithFightClass.this);
                } else {
                    // Refusing permission takes the same path as a failed location, so the city
                    // list still loads, with the default city.
                    onLocationError(0);
                }
            }
        });
    }

    @Override
    public void onLocation(LocationInfo info) {
        // Saved for onFightCitys, which compares its city with the supported cities and copies its
        // coordinates on a match.
        location = info;
        fightPresenter.getMakeAnAppointmentFightCity(subjectShowId);
    }

    @Override
    public void onLocationError(int i) {
        // The error code is ignored; location stays null, so onFightCitys keeps the default city
        // and coordinates 0,0.
        fightPresenter.getMakeAnAppointmentFightCity(subjectShowId);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 46 dp at density 3.0
        // gives 138.5, which becomes 138.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @BindView(R.id.fight_city_title)
    TextView fightCityTitle;        //选择城市
    @BindView(R.id.fight_city_select)
    LinearLayout fightCitySelect;   //选择城市

    @BindView(R.id.fight_course_title)
    TextView fightCourseTitle;      //选择课程
    @BindView(R.id.fight_course_select)
    LinearLayout fightCourseSelect; //选择课程

    @BindView(R.id.m_city_select)
    LinearLayout mCitySelect;

    @BindView(R.id.fight_course_btn) //针对无数据时的推荐
    Button fightCourseBtn;

    @BindView(R.id.m_city_recyclerView) //日期标签
    RecyclerView mCityRecyclerView;
    @BindView(R.id.m_course_recyclerView) //课程列表
    RecyclerView mCourseRecyclerView;

    @BindView(R.id.courseDatePickers)
    CourseDatePickers courseDatePickers;

    @BindView(R.id.no_course_relativeLayout)
    LinearLayout noCourseRelativeLayout;    //无数据时的界面

    @BindView(R.id.defult_relativeLayout)
    LinearLayout defultRelativeLayout; //选择课程默认的

    private FightPresenter fightPresenter;

    private FightCityAdapter cityAdapter;

    private FightCourseAdapter courseAdapter;

    private FightChangingCourseDialog changingCourseDialog;

    private ResponseMakeAnAppointmentFightCity cityListResponse;

    NumberPickerEntity cityPickerEntity = new NumberPickerEntity();
    /**
     * Keyed by the date string from each DateVoListBean's getDate_str; positions looks up the
     * selected date here, and a missing key means no classes that day.
     */
    public Hashtable<String, List<FightMakeAnPEntity.ClassVoMap>> dateClassMap;// 按日期分组的课程数据
    /**
     * Index-aligned with the date RecyclerView columns, so selectedIndex picks both the entry and
     * the column.
     */
    private List<ResponseGymListNewEntity.DateVoListBean> dateVoList;
    /**
     * Stay 0 unless the located city matched a supported city in onFightCitys; every gym list
     * request passes these values.
     */
    private double geoLat = 0;
    private double geoLng = 0;

    private PermissionRequester locationHelper;
    private LocationInfo location;

    /**
     * Index of the selected date column; it starts at the first date and is updated only by
     * positions.
     */
    private int selectedIndex = 0;

    //正在改课程的名称
    private String courseName;
    //点击改课程成功后返回的classid
    private String selectedCourseId;

    /**
     * Holds the latest seniority response, which is set in onCourseSeniority.
     */
    private ResponseCourseSeniority courseSeniority;

}
