/*
 * Shows the outcome screen for two flows. In a course purchase, the paid order is checked and the
 * page switches between a paid layout and an unpaid one. In a class booking or rescheduling, the
 * booked class is fetched and its details are filled in. One of the two static startActivity
 * methods picks the flow through intent extras, initData reads them and sends requests to
 * FightCoursePresenter, and the presenter answers through onCourse, getOrderQuerySuccess and
 * getOrderQueryFail. The paySuccess flag, set by those answers, decides both the layout
 * updatePayState shows and what the bottom button does when clicked.
 */
package com.kk.user.presentation.fight.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;
import com.kk.user.presentation.fight.presenter.FightCoursePresenter;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.SignResultDialogs;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 类描述：对课结果/预约结果/购买课程结果 (web会销课程)
 */
public class FightCourseResults extends BaseTitleActivity implements FightCoursePresenter.CoursePresenterListener {

    @BindView(R.id.fight_course_result_status)
    LinearLayout fightCourseResultStatus;
    @BindView(R.id.fight_course_result_description)
    LinearLayout fightCourseResultDescription;
    @BindView(R.id.fight_course_to_bottom)
    LinearLayout fightCourseToBottom;
    @BindView(R.id.fight_course_status)
    TextView fightCourseStatus;
    @BindView(R.id.fight_course_details)
    TextView fightCourseDetails;
    @BindView(R.id.fight_course_name)
    TextView fightCourseName;
    @BindView(R.id.fight_course_times)
    TextView fightCourseTimes;
    @BindView(R.id.fight_course_time)
    TextView fightCourseTime;
    @BindView(R.id.fight_course_pice)
    TextView fightCoursePice;
    @BindView(R.id.fight_course_phone)
    TextView fightCoursePhone;
    @BindView(R.id.tv_buy_right_now)
    TextView tvBuyRightNow;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_course_time)
    LinearLayout llCourseTime;
    @BindView(R.id.rl_pay_fail)
    RelativeLayout rlPayFail;
    @BindView(R.id.sv_pay_success)
    ScrollView svPaySuccess;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.ll_service_phone)
    LinearLayout llServicePhone;
    @BindView(R.id.ll_course_address)
    LinearLayout llCourseAddress;
    @BindView(R.id.fight_course_address)
    TextView fightCourseAddress;



    /**
     * True only when the boolean startActivity launched this screen; it selects the purchase flow
     * in initData and in the bottom button's click handling.
     */
    private boolean isBuyCourse; //是否是购买课程
    private FightCoursePresenter coursePresenter;
    /**
     * Result of the last order query; read by updatePayState and by the bottom button, which opens
     * the course list when true and queries again when false.
     */
    private boolean paySuccess;//支付是否成功，
    /**
     * Formats amounts with exactly two decimals, e.g. 5 becomes "5.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private int classesId;
    private String userSubjectUuid;
    /**
     * In initData, 1 and 2 each set a title and dispatch an event, and in onCourse 2 also shows
     * the remaining reschedule count; any other value leaves the title at its loading text.
     */
    private int queryType;
    /**
     * Created on the first call to callServicePhone and reused after that.
     */
    private PermissionRequester permissionHelper;


    /**
     * Starts the purchase flow; only is_buy_course is put in the intent.
     */
    public static void startActivity(Activity activity, boolean isBuyCourse) {
        Intent i = new Intent(activity, FightCourseResults.class);
        i.putExtra("is_buy_course", isBuyCourse);
        activity.startActivity(i);
    }

    /**
     * Starts the booking flow; initData and onCourse treat query_type 1 as a booking and 2 as a
     * rescheduling.
     */
    public static void startActivity(Activity activity, int classesId, String userSubjectUuid, int queryType) {
        Intent i = new Intent(activity, FightCourseResults.class);
        i.putExtra("classes_id", classesId);
        i.putExtra("user_subject_uuid", userSubjectUuid);
        i.putExtra("query_type", queryType);
        activity.startActivity(i);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The "完成" (done) action only closes this screen; the title reads "正在加载" (loading) until a
        // flow sets its own.
        TextView finish = new TextView(this);
        finish.setText("完成");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        KKAppBar.TitleViewConfig titleViewConfig = new KKAppBar.TitleViewConfig("正在加载");
        titleViewConfig.actionViews = new View[]{finish};
        return titleViewConfig;
    }


    @Override
    protected void findViews() {
        super.findViews();
        // Casts the presenter that getPresenter builds, so the two must stay the same type.
        coursePresenter = (FightCoursePresenter) mPresenter;
        llBottom.setOnClickListener(clickListener);
        llServicePhone.setOnClickListener(clickListener);
        fightCoursePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //加下划线
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the screen closes after a toast.
        if (intent == null) {
            ToastUtils.showToast(getString(R.string.error_data));
            finish();
            return;
        }
        isBuyCourse = intent.getBooleanExtra("is_buy_course", false);
        if (isBuyCourse) {
            // The whole result area stays hidden until an order query answers;
            // getOrderQuerySuccess and getOrderQueryFail both make it visible again.
            rlParent.setVisibility(View.GONE);
            queryOrder();
        }
        // In the purchase flow these extras are absent, so classesId is 0, userSubjectUuid is null
        // and queryType is 0, and the booking query below still runs with those values.
        classesId = intent.getIntExtra("classes_id", 0);
        userSubjectUuid = intent.getStringExtra("user_subject_uuid");
        queryType = intent.getIntExtra("query_type", 0);
        if (queryType == 1) {
            mToolbar.setToolbarTitle("预约成功");
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
        } else if (queryType == 2) {
            mToolbar.setToolbarTitle("调课成功");
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(37));
        }
        // This broadcast is sent on every launch, whatever the flow.
        sendBroadcast(new Intent("com_kk_user_close_web"));
        coursePresenter.getClassesSubjectQuery(classesId, userSubjectUuid, queryType);
        coursePresenter.setOnCoursePresenterListener(this);
        // Runs once the views are bound, so the layout listener can measure them.
        setConfiguration();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fight_course_results;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new FightCoursePresenter();
    }

    @Override
    public void onCourse(ResponseFightCourseResult responseFightCourseResult) {
        // Nothing on screen changes when the response is not ok.
        if (responseFightCourseResult.getOk()) {
            if (queryType == 2) {
                fightCourseTimes.setVisibility(View.VISIBLE);
                // The count is wrapped in % marks and passed to
                // SpannableUtils.ChangeColorAndBigSize with colour #ffffff; e.g. a count of 3
                // gives "剩余调课次数：%3%次".
                fightCourseTimes.setText(SpannableUtils.ChangeColorAndBigSize("剩余调课次数：%" + responseFightCourseResult.getAdjustTimes() + "%次", "#ffffff", 1));
            }
            llCourseTime.setVisibility(View.VISIBLE);
            llCourseAddress.setVisibility(View.VISIBLE);
            fightCourseName.setText("预约课程：" + responseFightCourseResult.getClassesName());
            fightCourseAddress.setText(responseFightCourseResult.getGymName());

            fightCoursePhone.setText(responseFightCourseResult.getServicePhone());
            fightCourseStatus.setText(responseFightCourseResult.getSuccess_msg());
            fightCourseTime.setText(responseFightCourseResult.getTimeStr());
            loadImages(responseFightCourseResult.getPics());
        }
    }

    @Override
    public void onKKTheStudentSignin(SignResultEntity signResultEntity) {
        SignResultDialogs.onKKTheStudentSignin(this, signResultEntity);
    }

    private void queryOrder() {
        // The order id is read from the static PayParams.orderUuid, so it must be set before this
        // screen opens or before the button queries again.
        coursePresenter.getOrderQuery(PayParams.orderUuid);
    }

    @Override
    public void showLoading(String msg) {
        // An empty or null message falls back to the error_data string.
        DialogUtils.showLoadingDialog(this, TextUtils.isEmpty(msg) ? getString(R.string.error_data) : msg);
    }


    /**
     * Reveals the hidden result area and shows the order unpaid, so the bottom button re-queries
     * on the next click.
     */
    @Override
    public void getOrderQueryFail() {
        if (rlParent.getVisibility() == View.GONE) {
            rlParent.setVisibility(View.VISIBLE);
        }
        paySuccess = false;
        updatePayState();
    }

    /**
     * Switches between the paid scroll area and the failure layout and relabels the button:
     * "立即预约上课" (book a class now) when paid, "刷新结果" (refresh result) otherwise. These labels match
     * what the click handler does.
     */
    private void updatePayState() {
        if (paySuccess) {
            svPaySuccess.setVisibility(View.VISIBLE);
            rlPayFail.setVisibility(View.GONE);
            tvBuyRightNow.setText("立即预约上课");
            mToolbar.setToolbarTitle("购买成功");
        } else {
            svPaySuccess.setVisibility(View.GONE);
            rlPayFail.setVisibility(View.VISIBLE);
            tvBuyRightNow.setText("刷新结果");
            mToolbar.setToolbarTitle(getString(R.string.activity_paysuccess_pay_failed));
        }
    }

    @Override
    public void getOrderQuerySuccess(ResponseOrderQueryEntity orderQueryEntity) {
        if (rlParent.getVisibility() == View.GONE) {
            rlParent.setVisibility(View.VISIBLE);
        }
        paySuccess = true;
        updatePayState();
        MobclickAgent.onEvent(this, "3D1_PurchaseCourse_CompletionOfPayment");
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(8));
        // Points are parsed with Long.valueOf only when the value is not empty; a non-numeric
        // value would throw NumberFormatException.
        if (!TextUtils.isEmpty(orderQueryEntity.points))
            UserProfileManager.setPoints(Long.valueOf(orderQueryEntity.points));
        if (orderQueryEntity.product_name != null)
            fightCourseName.setText("购买课程：" + orderQueryEntity.product_name + "·" + orderQueryEntity.class_times + "节");
        else
            fightCourseName.setText("购买课程：");
        fightCoursePice.setVisibility(View.VISIBLE);
        // pay_fee is divided by 100 before formatting, e.g. 12990 is shown as 129.90 inside the
        // pay_result_deal_price string.
        fightCoursePice.setText("实际支付:" + getString(R.string.pay_result_deal_price, priceFormat.format(orderQueryEntity.pay_fee / 100.00d)));

        // Falls back to the public_service_line string when the order carries no phone, so
        // callServicePhone finds a number on screen.
        fightCoursePhone.setText(TextUtils.isEmpty(orderQueryEntity.service_phone) ? getString(R.string.public_service_line) : orderQueryEntity.service_phone);
        fightCourseStatus.setText(orderQueryEntity.success_msg);
        fightCourseDetails.setText(orderQueryEntity.success_sub_msg);
        loadImages(orderQueryEntity.pics);
    }

    /**
     * Appends one full-width ImageView per URL, in list order, to the bottom container; earlier
     * images are kept, and all the added views share one params object. A null list throws
     * NullPointerException.
     */
    private void loadImages(List<String> urls) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String url : urls) {
            ImageView imageView = new ImageView(FightCourseResults.this);
            ImageLoader.loadNormalImage(this, url, -1, imageView);
            imageView.setLayoutParams(params);
            fightCourseToBottom.addView(imageView);//逐张添加图片
        }
    }

    /**
     * Same as the list overload, for an array.
     */
    private void loadImages(String[] urls) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String url : urls) {
            ImageView imageView = new ImageView(FightCourseResults.this);
            ImageLoader.loadNormalImage(this, url, -1, imageView);
            imageView.setLayoutParams(params);
            fightCourseToBottom.addView(imageView);//逐张添加图片
        }
    }


    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_bottom:
                    // Purchase flow: once paid, the button opens the course list and closes this
                    // screen. Otherwise it queries the order again, and the answer arrives through
                    // getOrderQuerySuccess or getOrderQueryFail.
                    if (isBuyCourse) {
                        if (paySuccess) {
                            MyCourseActivity.startActivity(FightCourseResults.this);
                            finish();
                        } else {
                            queryOrder();
                        }
                    } else {
                        // Booking flow: broadcasts "com_kk_user_close_web_must" and dispatches
                        // event 58, while this screen itself stays open.
                        sendBroadcast(new Intent("com_kk_user_close_web_must"));
                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(58));
                    }
                    break;
                case R.id.ll_service_phone:
                    // Asks for confirmation first; only the positive button leads to
                    // callServicePhone.
                    final AlertDialogFragment dialogFragment = new AlertDialogFragment("是否拨打服务电话", getString(R.string.public_service_line), "确定", "取消", false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int witch) {
                            callServicePhone();
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "Dialog");
                    break;
            }
        }
    };

    /**
     * Makes the description card overlap the status block by half the card's height, and pushes
     * the image container down by that same half so it starts below the card.
     */
    public void setConfiguration() {
        ViewTreeObserver vto = fightCourseResultDescription.getViewTreeObserver();
        // The listener stays registered for the life of the view tree and runs after every layout
        // pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // e.g. a 600 px status block and a 300 px description give topMargin 450, so the
                // card straddles the block's lower edge, and the image container gets topMargin
                // 150.
                int marginTop = fightCourseResultStatus.getHeight() - (fightCourseResultDescription.getHeight() / 2) ;
                if (((ViewGroup.MarginLayoutParams) fightCourseResultDescription.getLayoutParams()).topMargin == marginTop
                        && ((ViewGroup.MarginLayoutParams) fightCourseToBottom.getLayoutParams()).topMargin == fightCourseResultDescription.getHeight() / 2) {
                    return; // already placed: setting the same params again would lay out again, without end
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = marginTop;
                // These side margins are raw pixels, not dp, so their visual size changes with
                // screen density.
                params.leftMargin = 40;
                params.rightMargin = 40;
                fightCourseResultDescription.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.topMargin = fightCourseResultDescription.getHeight() / 2;
                fightCourseToBottom.setLayoutParams(params2);
            }
        });
    }


    private void callServicePhone() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        // ACTION_CALL places the call directly rather than opening the dialer, so it is started
        // only inside the permission result.
        permissionHelper.requestPhone()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean granted) {
                        if (granted) {
                            // Dials the trimmed number shown on screen, or the public_service_line
                            // string when that text is empty.
                            String str = fightCoursePhone.getText().toString().trim();
                            String phoneNumber = TextUtils.isEmpty(str) ? getString(R.string.public_service_line) : str;
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phoneNumber);
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            // Shows "拨打失败" (call failed) when the permission is refused.
                            ToastUtils.showToast("拨打失败");
                        }
                    }
                });
    }
}
