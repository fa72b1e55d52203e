/*
 * Screen shown after paying that asks the server whether the order stored in PayParams was paid
 * and switches between a success and a failure layout. The presenter calls back into the
 * PayCheckView methods; on success the bottom button's text and action depend on PayParams.payMode
 * and on the subject show id from the intent. For purchases for oneself the user picks a city in a
 * NumberPicker dialog and a gym on a list screen whose choice comes back as event type 9, and the
 * bottom button then sends the chosen gym id to update the order. pendingCity follows the wheel,
 * and only the dialog's OK copies it into selectedCity.
 */
package com.kk.user.presentation.common.pay.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.EventBus.EventMessage;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.common.pay.presenter.PayCheckPresenter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.me.view.MyCodeActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyInformationActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayCheckActivity extends BaseTitleActivity implements PayCheckView {

    @BindView(R.id.iv_pay_success_icon)
    ImageView ivPaySuccessIcon;
    @BindView(R.id.pay_result_hint_tv)
    TextView payResultHintTv;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_name_value)
    TextView tvCourseNameValue;
    @BindView(R.id.tv_pay_amount_value)
    TextView tvPayAmountValue;
    @BindView(R.id.rl_pay_success_info_line)
    View rlPaySuccessInfoLine;
    @BindView(R.id.rl_pay_success_info)
    RelativeLayout rlPaySuccessInfo;
    @BindView(R.id.ll_buy_course)
    LinearLayout llBuyCourse;
    @BindView(R.id.ll_course_tip)
    LinearLayout llCourseTip;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_gym)
    RelativeLayout rlGym;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_gym)
    TextView tvGym;
    @BindView(R.id.tv_gym_distance)
    TextView tvGymDistance;
    @BindView(R.id.ll_service_phone)
    LinearLayout llServicePhone;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_service_phone_value)
    TextView tvServicePhoneValue;
    @BindView(R.id.go_to_info)
    TextView goToInfo;
    @BindView(R.id.sv_pay_success)
    ScrollView svPaySuccess;
    @BindView(R.id.iv_pay_failed_icon)
    ImageView ivPayFailedIcon;
    @BindView(R.id.tv_pay_faild_title)
    TextView tvPayFaildTitle;
    @BindView(R.id.rl_pay_faild)
    RelativeLayout rlPayFaild;
    @BindView(R.id.tv_course_tip)
    TextView tvCourseTip;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_buy_reduce_course)
    TextView tvBuyReduceCourse;



    private PayCheckPresenter presenter;
    private ResponsePayCheckEntity payCheckResult;
    private List<String> cityList;
    private String selectedCity;
    private String selectedGymId;
    private List<GymsEntity> gymList;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    /**
     * Decides which layout refreshPayResultView shows and whether the bottom button rechecks
     * payment or moves on.
     */
    private boolean paySuccess = false;
    /**
     * City under the picker wheel; it becomes selectedCity only when the dialog's OK is pressed.
     */
    private String pendingCity;
    /**
     * Read from the intent extra, defaulting to 0 when absent; the value 3 selects the private
     * course texts and the private course booking screen after the gym update.
     */
    private int subjectShowId;
    /**
     * Always shows two decimals, e.g. 99.0 becomes "99.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");


    //根据课程类型，显示不同的支付完成页面
    public static void startActivty(Activity activity, int subjectShowId) {
        // The subject show id travels as an int extra and is read back in getTitleViewConfig.
        Intent intent = new Intent(activity, PayCheckActivity.class);
        intent.putExtra("subject_show_id", subjectShowId);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        subjectShowId = getIntent().getIntExtra("subject_show_id", 0);
        return buildDefaultConfig("");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_check;
    }


    @Override
    protected void initData() {
        super.initData();
        tvBottom.setOnClickListener(clickListener);
        rlGym.setOnClickListener(clickListener);
        rlCity.setOnClickListener(clickListener);
        llServicePhone.setOnClickListener(clickListener);
        tvBuyReduceCourse.setOnClickListener(clickListener);
        presenter = (PayCheckPresenter) mPresenter;
        //关闭支付页面
        Intent intent = new Intent("com_kk_user_close_web");
        sendBroadcast(intent);
        if (subjectShowId == 3) {
            payResultHintTv.setText("你可以购买燃脂课或者直接预约私教课哦！");
        }

        loadPayCheck();
    }

    /**
     * Shows exactly one of the success scroll view and the failure layout and sets the bottom text
     * and toolbar title to match; getPayCheckSuccess overwrites the bottom text afterwards for
     * each pay mode.
     */
    private void refreshPayResultView() {
        if (paySuccess) {
            svPaySuccess.setVisibility(View.VISIBLE);
            rlPayFaild.setVisibility(View.GONE);
            tvBottom.setText(getString(R.string.complete));
            mToolbar.setToolbarTitle(getString(R.string.activity_paysuccess_pay_success));
        } else {
            svPaySuccess.setVisibility(View.GONE);
            rlPayFaild.setVisibility(View.VISIBLE);
            tvBottom.setText("刷新结果");
            mToolbar.setToolbarTitle(getString(R.string.activity_paysuccess_pay_failed));
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new PayCheckPresenter(this);
    }

    /**
     * Always checks the order uuid held in PayParams, so every refresh rechecks the same order.
     */
    private void loadPayCheck() {
        presenter.getPayCheck(PayParams.orderUuid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getPayCheckFaild() {
        // rlParent is revealed on the first result, whether the check failed or succeeded.
        if (rlParent.getVisibility()==View.GONE) rlParent.setVisibility(View.VISIBLE);
        paySuccess = false;
        refreshPayResultView();
    }

    @Override
    public void getPayCheckSuccess(ResponsePayCheckEntity result) {
        // Order matters here: refreshPayResultView sets the bottom text to complete, and the pay
        // mode checks below overwrite it. With mode 0 and subject 3 the button reads as private
        // course booking and the reduce course button appears; other subjects get the go-to-course
        // text; modes 1 and 2 swap the hint and keep complete.
        if (rlParent.getVisibility()==View.GONE) rlParent.setVisibility(View.VISIBLE);
        payCheckResult = result;
        paySuccess = true;
        refreshPayResultView();
        MobclickAgent.onEvent(this, "3D1_PurchaseCourse_CompletionOfPayment");
        // Event type 8 is sent to other listeners on every successful check, including repeated
        // refreshes.
        EventBus.getInstance().dispatchEvent(new EventMessage(8));
        if (PayParams.payMode == 0) {
            if (subjectShowId == 3) {
                tvBottom.setText("预约私教课");
                tvBuyReduceCourse.setVisibility(View.VISIBLE);
            } else {
                tvBottom.setText(getString(R.string.pay_hint_goto_course));
            }
        }
        if (PayParams.payMode == 1 || PayParams.payMode == 2) {
            payResultHintTv.setText(getString(R.string.pay_friend_result_hint_str));
            tvBottom.setText(getString(R.string.complete));
        }
        if (!TextUtils.isEmpty(result.points)) {
            // Points arrive as text; Long.valueOf throws NumberFormatException unless it is a
            // plain integer.
            UserProfileManager.setPoints(Long.valueOf(result.points));
        }
        // The info link only becomes clickable after a successful check.
        goToInfo.setOnClickListener(clickListener);
        if (result.ware_name != null) {
            tvCourseNameValue.setText(result.ware_name);
        } else {
            tvCourseNameValue.setText("");
        }
        // pay_fee is in cents; e.g. 9900 is divided by 100.0 to give 99.0 and formatted as
        // "99.00".
        tvPayAmountValue.setText(getString(R.string.pay_result_deal_price, priceFormat.format(result.pay_fee / 100.0) + ""));
        tvServicePhoneValue.setText(getString(R.string.public_service_line));
    }

    @Override
    public void showLoading(String msg) {
        DialogUtils.showLoadingDialog(this, msg);
    }


    @Override
    public void setCityList(List<String> city) {
        this.cityList = city;
        // The presenter only calls this with a non-empty list; the first city is the starting pick
        // until the picker sets pendingCity again.
        this.pendingCity = city.get(0);
    }

    @Override
    public void setGymList(List<GymsEntity> gyms) {
        this.gymList = gyms;
    }

    @Override
    public void setGymText(String gymText) {
        // The tip row stays hidden until gym text arrives.
        llCourseTip.setVisibility(View.VISIBLE);
        tvCourseTip.setText(gymText);
    }

    @Override
    public void submitGymSuccess() {
        // After the gym update succeeds, subject 3 goes to private course booking and every other
        // subject to the course list; the screen then closes.
        if (subjectShowId != 3) {
            MyCourseActivity.startActivity(this);
        } else {
            BookPrivateCourseActivity.startActivity(this);
        }
        finish();
    }

    KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            switch (view.getId()) {
                // Leaves for the course detail screen and closes this one.
                case R.id.tv_buy_reduce_course:
                    CourseDetailActivity.startCourseDetailActivity(PayCheckActivity.this, 1);
                    finish();
                    break;
                case R.id.tv_bottom:
                    // Before success the button rechecks payment; after success, purchases for
                    // oneself (mode 0) submit the chosen gym, and the gift modes open the code
                    // screen and close this one.
                    if (paySuccess == false) {
                        loadPayCheck();
                    } else {
                        if (PayParams.payMode == 0) {
                            // selectedGymId is null when no gym has been picked, and it is reset
                            // to null whenever a new city is confirmed.
                            presenter.updateOrderGym(selectedGymId, PayParams.orderUuid);
                        } else {
                            Intent intent = new Intent(PayCheckActivity.this, MyCodeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case R.id.ll_service_phone:
                    callServicePhone();
                    break;
                case R.id.go_to_info:
                    Intent intent = new Intent(PayCheckActivity.this, MyInformationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_gym:
                    // The first tap only loads the gyms; the reply just stores the lists, so the
                    // user has to tap again to open the list.
                    if (gymList == null) {
                        presenter.getGymList();
                        return;
                    }
                    // Gyms are filtered to the confirmed city; e.g. if two of five gyms have that
                    // city, only those two are passed on, and if none match, nothing opens.
                    if (!TextUtils.isEmpty(selectedCity)) {
                        List<GymsEntity> cityGymList = new ArrayList<>();
                        for (GymsEntity gymsEntity : gymList) {
                            if (gymsEntity.city != null && selectedCity.equals(gymsEntity.city)) {
                                cityGymList.add(gymsEntity);
                            }
                        }
                        if (!cityGymList.isEmpty()) {
                            RecommendGymsActivity.startRecommendGymsActivity(PayCheckActivity.this, cityGymList, false);
                        }
                    } else {
                        ToastUtils.showToast("请选择你上课的城市");
                    }
                    break;
                case R.id.rl_city:
                    // As with the gym row, a missing or empty city list triggers a load instead of
                    // opening the picker.
                    if (cityList == null || cityList.isEmpty()) {
                        presenter.getGymList();
                        return;
                    }
                    showCityPicker(cityList, selectedCity);
                    break;
            }
        }
    };

    private void callServicePhone() {
        new AlertDialogFragment("是否拨打服务电话", getString(R.string.public_service_line), "确定", "取消", false,
                new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        // Every non-digit character is stripped from the service line text before
                        // it is put in the tel: URI.
                        String phone = SpannableUtils.filterUnNumber(getString(R.string.public_service_line));
                        Intent intent = new Intent();
                        // ACTION_CALL starts the call directly rather than opening the dialer,
                        // which requires the CALL_PHONE permission.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * The picker is placed in a centered horizontal LinearLayout that becomes the dialog's view.
     */
    private void showCityPicker(List<String> city, String defaultCity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        NumberPicker picker = new NumberPicker(this);
        builder.setTitle("选择城市");
        setupCityPicker(picker, android.R.attr.type, city, defaultCity, city.size());

        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(picker);

        builder.setView(layout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming a city clears the gym choice, since the gym picked before may belong
                // to another city.
                selectedCity = pendingCity;
                selectedGymId = null;
                tvCity.setText(selectedCity);
                tvGym.setText("请选择你要上课的示例店面");
            }
        });
        // Cancel leaves selectedCity unchanged; pendingCity may still hold the last wheel
        // position, but it is set again the next time the picker opens.
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void setupCityPicker(NumberPicker cityPicker, int curCity, List<String> city, String defaultCity, int count) {
        // An empty list returns before any setup, leaving the picker unconfigured and pendingCity
        // unchanged.
        final String[] cityNames = city.toArray(new String[city.size()]);
        if (cityNames.length == 0) {
            return;
        }
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //显示值与最大值的设置顺序取决于新旧数量，避免越界
        if (count - 1 > cityPicker.getMaxValue()) {
            cityPicker.setDisplayedValues(cityNames);
            cityPicker.setMaxValue(cityNames.length - 1);
        } else {
            cityPicker.setMaxValue(cityNames.length - 1);
            cityPicker.setDisplayedValues(cityNames);
        }
        // Min 0, max length - 1 and no wrapping keep every wheel value a valid index into
        // cityNames.
        cityPicker.setMinValue(0);
        cityPicker.setWrapSelectorWheel(false);
        // Preselects defaultCity when present; otherwise the wheel starts at index 0. pendingCity
        // then follows the wheel's starting position.
        if (!TextUtils.isEmpty(defaultCity) && cityNames.length != 0) {
            for (int i = 0; i < cityNames.length; i++) {
                String currentCity = cityNames[i];
                if (defaultCity.equals(currentCity)) {
                    cityPicker.setValue(i);
                    cityPicker.invalidate();
                    break;
                }
            }
        }
        pendingCity = cityNames[cityPicker.getValue()];
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is an index into cityNames, in range because of the min and max set
                // above.
                pendingCity = cityNames[newVal];
            }
        });
    }

    @Override
    public void onEventMain(EventMessage event) {
        super.onEventMain(event);
        switch (event.type) {
            // Event type 9 carries a GymsEntity, which is shown as the selected gym.
            case 9:
                GymsEntity gymsEntity = (GymsEntity) event.data;
                showSelectedGym(gymsEntity);
                break;
        }
    }

    /*** 显示选择的场馆 **/
    private void showSelectedGym(GymsEntity gymEntity) {
        // A null gym is ignored, leaving the earlier choice and selectedGymId unchanged.
        if (gymEntity == null) return;
        if (!TextUtils.isEmpty(gymEntity.name)) {
            tvGym.setText(gymEntity.name);
        } else {
            tvGym.setText("");
        }
        if (!TextUtils.isEmpty(gymEntity.distance_show)) {
            tvGymDistance.setText(gymEntity.distance_show);
        } else {
            tvGymDistance.setText("");
        }
        // Concatenating with an empty string turns the id into the text that updateOrderGym sends.
        selectedGymId = gymEntity.id + "";
    }
}
