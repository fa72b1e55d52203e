/*
 * Runs the checkout screen for buying either a priced course or course codes, then hands the order
 * to WeChat Pay or Alipay. The static start methods put the purchase data into extras, and
 * initData reads them back, fills the form and asks the OrderPayPresenter for order details,
 * coupons and discounts. The presenter answers through the PrePayView callbacks, and refreshPrice
 * recomputes every amount in cents from shared fields such as unitPrice, buyAmount,
 * inviteDiscount, selectedCoupon and the coin values. Paying goes through checkAndPay, an optional
 * coupon dialog and a protocol web page started for result 100. That result's RESULT_OK triggers
 * the pre-pay request, and getPrePaySuccess picks the payment channel from the server response.
 */
package com.kk.user.presentation.course.offline.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DigestUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.offline.model.PayResultEntity;
import com.kk.user.presentation.course.offline.model.PriceDiscountEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.presenter.OrderPayPresenter;
import com.kk.user.presentation.fight.view.FightCourseResults;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.presentation.me.view.MyCouponActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ActionCallback;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseTitleActivity implements PrePayView {
    @BindView(R.id.tv_gym_name)
    TextView tvGymName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_tips)
    TextView tvPhoneTips;
    @BindView(R.id.tv_remain_amount)
    TextView tvRemainAmount;
    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_confirm_buy)
    TextView tvConfirmBuy;
    @BindView(R.id.cbx_weixin_pay)
    CheckBox cbxWeixinPay;
    @BindView(R.id.cbx_alipay)
    CheckBox cbxAlipay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.iv_weixin_pay)
    ImageView ivWeixinPay;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout rlWeixinPay;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.csb_agree)
    CustomSwitchButton csbAgree;
    @BindView(R.id.tv_disclaimer_label)
    TextView tvDisclaimerLabel;
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_buy_amount)
    TextView tvBuyAmount;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.bt_sub)
    Button btSub;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.rl_buy_amount_panal)
    RelativeLayout rlBuyAmountPanal;
    @BindView(R.id.rl_true_name_panal)
    RelativeLayout rlTrueNamePanal;
    @BindView(R.id.rl_phone_panal)
    RelativeLayout rlPhonePanal;
    @BindView(R.id.rl_inviter_panal)
    RelativeLayout rlInviterPanal;
    @BindView(R.id.et_true_name)
    ForbidEmojiEditText etTrueName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_inviter_id)
    TextView tvInviterId;
    @BindView(R.id.tv_inviter)
    TextView tvInviter;
    @BindView(R.id.tv_true_name_tips)
    TextView tvTrueNameTips;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount;
    @BindView(R.id.tv_actual_payment)
    TextView tvActualPayment;
    @BindView(R.id.tv_invite_discount)
    TextView tvInviteDiscount;
    /**
     * The discount row is hidden by the layout unless initData finds a subjectShowId other than 3.
     */
    @BindView(R.id.rl_kk_coin_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.tv_discount_prices)
    TextView tvDiscountPrices;
    @BindView(R.id.tv_weixin_pay_label)
    TextView tvWeixinPayLabel;
    @BindView(R.id.tv_alipay_label)
    TextView tvAlipayLabel;
    @BindView(R.id.csb_use_coins)
    CustomSwitchButton csbUseCoin;
    @BindView(R.id.iv_forward_icon)
    ImageView ivForwardIcon;
    @BindView(R.id.tv_kk_coin_tip)
    TextView tvCoinTips;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_coupon_count)
    TextView mTvCoupon;
    @BindView(R.id.iv_coupon_arrow)
    ImageView mIvCouponArrow;

    private PricesEntity priceEntity;
    private ResponseCourseCodeEntity codeEntity;
    /**
     * Holds 0 for a course, 1 for a share code and 2 for a group-class code, and it decides which
     * form panels, validation and pre-pay call are used. It is static, so it keeps the value read
     * by the most recently initialised instance.
     */
    private static int purchaseType;//传0就是过来买课程,传1就是购买邀请码
    private OrderPayPresenter presenter;
    /**
     * Holds 1 for WeChat Pay, 2 for Alipay and -1 when neither box is checked. The checkbox
     * listeners keep it in step, and checkAndPay refuses -1.
     */
    private int payType = 1;
    private boolean agreeChecked = false;
    private boolean useCoins = false;

    private String gymId;
    private String city;
    /**
     * This is a per-unit amount in cents, so refreshPrice multiplies it by buyAmount. It is set
     * either by the presenter or by event 35 from the inviter page.
     */
    private int inviteDiscount = 0;
    private int couponDiscount = 0;
    private int priceDiscount = 0;
    private int discountTotal = 0;
    //可抵扣的卡币数
    private int totalCoinValue = 0;
    //抵扣用的卡币数
    private int coinDeduction = 0;
    /**
     * This is a tip template from the presenter, and updateCoinTips rewrites the part between its
     * first two '%' signs.
     */
    private String coinText = null;
    /**
     * This field is reused: refreshPrice first stores the gross amount (unitPrice × buyAmount)
     * here, then overwrites it with the amount still to pay after discounts and coins, clamped at
     * 0.
     */
    private int totalPrice = 0;// 总金额
    private int unitPrice = 0;//单价
    private List<PriceDiscountEntity> priceDiscounts;
    /**
     * This is the coupon returned by the coupon picker under request code 1. Its price feeds
     * couponDiscount, and its uuid is sent with the pre-pay request.
     */
    private ResponseCouponEntity.MyCouponListEntity selectedCoupon;
    private int buyAmount = 1;
    /**
     * The presenter's coupon count sets this flag. When it is true and no coupon is applied,
     * checkAndPay stops to offer the coupon dialog instead of paying.
     */
    private boolean hasAvailableCoupon;

    /**
     * Starts the course purchase flow. The extra keys must match the ones read in initData, and no
     * "buy_amount" extra is passed, so the quantity starts at 1.
     */
    public static void startPaymentActivity(Context context, String gymId, String city, PricesEntity entity, int type
            , int showId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("price_entity", entity);
        intent.putExtra("subject_show_id", showId);
        intent.putExtra("gym_id", gymId);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }

    /**
     * Starts the code purchase flow with request code 100. For type 1, onBackPressed sends the
     * possibly changed "buy_amount" back to this caller.
     */
    public static void startCodePaymentActivityForResult(BuyCourseCodeActivity context, int type, int
            buyAmount, ResponseCourseCodeEntity codeEntity) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("buy_amount", buyAmount);
        intent.putExtra("code_entity", codeEntity);
        context.startActivityForResult(intent, 100);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_payment_detail_title));
    }

    /**
     * The field is created during construction with the activity as context, so it is ready before
     * findViews or checkAndPay check for the WeChat client.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    private PayReq payReq;

    @Override
    protected void findViews() {
        super.findViews();
        // The two checkboxes act as a radio pair: checking one unchecks the other, which fires the
        // other's listener with false. This listener order lets the last checked box win payType;
        // unchecking the only checked box leaves -1.
        cbxWeixinPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbxAlipay.setChecked(false);
                    payType = 1;
                } else {
                    payType = -1;
                }
            }
        });
        cbxAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbxWeixinPay.setChecked(false);
                    payType = 2;
                } else {
                    payType = -1;
                }
            }
        });
        mRlCoupon.setOnClickListener(clickListener);
        tvDisclaimer.setOnClickListener(clickListener);
        rlAlipay.setOnClickListener(clickListener);
        rlWeixinPay.setOnClickListener(clickListener);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label only compares lengths, so 11 or more characters shows it as filled.
                // Real phone validation happens later in checkAndPay.
                if (s.toString().length() >= 11) {
                    tvPhoneTips.setText("已填写");
                } else {
                    tvPhoneTips.setText("必填");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A name of two or more characters counts as filled for the label; checkAndPay
                // still checks for empty names and inner spaces.
                if (s.toString().length() > 1) {
                    tvTrueNameTips.setText("已填写");
                } else {
                    tvTrueNameTips.setText("请填写");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        csbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeChecked = isChecked;
            }
        });
        // Flipping the coin switch reprices at once, because useCoins decides whether
        // coinDeduction is taken off the payable amount.
        csbUseCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                useCoins = isChecked;
                refreshPrice();
            }
        });
        // Setting the agree switch here fires its listener, so agreeChecked starts as true.
        csbAgree.setChecked(true);
        csbUseCoin.setChecked(false);
    }

    private int subjectShowId;//订购项目的项目show id
    @Override
    protected void initData() {
        super.initData();
        payReq = new PayReq();
        Intent intent = getIntent();

        // When the extra is missing this defaults to 1, which counts as "not 3". So the discount
        // row shows, and code-type pricing arguments (price_cent 0, mode 1) are used.
        subjectShowId = intent.getIntExtra("subject_show_id", 1);
        if (subjectShowId != 3) {
            rlDiscount.setVisibility(View.VISIBLE);
        }
        // Storing the source in PayParams and the user profile lets later result screens, which
        // read shared state, know which flow started the payment.
        PayParams.pageSource = subjectShowId;
        UserProfileManager.setPlayFlag(subjectShowId);
        // This replaces the placeholder handler with one that holds the activity only weakly.
        // goAlipay's background thread posts its result here, so this must run before any payment
        // can start.
        handler = new PayResultHandler(this, subjectShowId);
        tvConfirmBuy.setOnClickListener(clickListener);
        btAdd.setOnClickListener(clickListener);
        btSub.setOnClickListener(clickListener);
        rlInviterPanal.setOnClickListener(clickListener);
        priceEntity = intent.getParcelableExtra("price_entity");
        codeEntity = intent.getParcelableExtra("code_entity");
        purchaseType = intent.getIntExtra("type", -1);
        buyAmount = intent.getIntExtra("buy_amount", 1);
        gymId = intent.getStringExtra("gym_id");
        city = intent.getStringExtra("city");
        // getPresenter builds a new OrderPayPresenter on each call, so the cast result is kept in
        // this field and reused for every request on this screen.
        presenter = (OrderPayPresenter) getPresenter();
        presenter.getSubjectOrderDetail();
        // The loading dialog stays up until getSubjectOrderDetaiSuccess or
        // getSubjectOrderDetaiFaild closes it.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        tvDisclaimer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDisclaimer.getPaint().setAntiAlias(true);
        bindUserInfo();
        // When there is no price entity, the literal "code" is sent as the price code. The third
        // argument is the course price in cents only for subjectShowId 3, and 0 otherwise.
        presenter.getProjectCoupon(priceEntity != null ? priceEntity.price_code : "code", 1, subjectShowId == 3 ? priceEntity.price_cent :  0);
    }

    /**
     * Fills the header, the unit price and the contact fields from the extras and the saved
     * profile. For purchaseType 0 the price comes from priceEntity; for other types it comes from
     * codeEntity, if one was passed.
     */
    private void bindUserInfo() {
        String coachIcon = null;
        if (purchaseType == 0) {
            coachIcon = priceEntity.subject_show_avatar;
            unitPrice = priceEntity.price_cent;
            rlBuyAmountPanal.setVisibility(View.GONE);
            rlTrueNamePanal.setVisibility(View.VISIBLE);
            tvDate.setText(priceEntity.expire_date);
            tvTime.setText(priceEntity.all_times);
            tvGymName.setText(priceEntity.subject_show_name);
        } else if (codeEntity != null) {
            coachIcon = codeEntity.picture;
            // The code price is in yuan as a double and is rounded to whole cents, so 19.99
            // becomes 1999. Rounding avoids the truncation that a plain cast of 1998.9999… would
            // give.
            unitPrice = (int) Math.round(codeEntity.price * 100);
            tvGymName.setText(codeEntity.name);
        }
        tvBuyAmount.setText(String.valueOf(buyAmount));
        ImageLoader.loadNormalImage(this, coachIcon, R.drawable.ic_kk_default_square_small, ivCoursePic);
        if (!TextUtils.isEmpty(UserProfileManager.getTele())) {
            etPhone.setText(UserProfileManager.getTele());
            tvPhoneTips.setText("已填写");
        } else {
            tvPhoneTips.setText("必填");
        }
        if (!TextUtils.isEmpty(UserProfileManager.getRealName())) {
            etTrueName.setText(UserProfileManager.getRealName());
            tvTrueNameTips.setText("已填写");
        } else {
            tvTrueNameTips.setText("必填");
        }
    }

    /**
     * 重新计算并显示总价、优惠和实付金额，单位cent
     */
    public void refreshPrice() {
        tvBuyAmount.setText(String.valueOf(buyAmount));
        // For example, with unitPrice 5000, buyAmount 2, inviteDiscount 300, a coupon of 1000 and
        // priceDiscount 0, the gross is 10000 and discountTotal is 600 + 0 + 1000 = 1600, leaving
        // 8400. With 2000 coins available, coinDeduction is 2000 and, when coins are used, 6400 is
        // shown as 64.00.
        totalPrice = unitPrice*buyAmount;
        tvTotalPrices.setText("¥ " + priceFormat.format((double) totalPrice / 100));

        // The invite discount line shows an amount only when an inviter id is filled in. The
        // discount itself still enters discountTotal below, whatever this label shows.
        if (!TextUtils.isEmpty(tvInviterId.getText().toString().trim())) {
            tvInviteDiscount.setTextColor(getResources().getColor(R.color.public_primary_color));
            if (inviteDiscount * buyAmount == 0) {
                tvInviteDiscount.setText("立减 ¥ 0.00");
            } else {
                tvInviteDiscount.setText(
                        "立减 ¥ " + priceFormat.format(
                                (double) (inviteDiscount * buyAmount) / 100));
            }
        } else {
            tvInviterId.setHint("输入即可享受优惠哦！");
            tvInviteDiscount.setTextColor(getResources().getColor(R.color.public_text_title_color));
            tvInviteDiscount.setText("未填写");
        }


        couponDiscount = getCouponPrice(totalPrice);

        discountTotal = inviteDiscount * buyAmount + priceDiscount + couponDiscount;
        if (discountTotal == 0) {
            tvDiscountPrices.setText("￥0.00");
        } else {
            tvDiscountPrices.setText("￥" + priceFormat.format(discountTotal / 100.0));
        }

        totalPrice = totalPrice - discountTotal;
        // Coins can cover at most what is left after discounts. The deduction is the smaller of
        // totalCoinValue and this remainder, and it is 0 when discounts already reach or pass the
        // gross. With 9000 coins and 8400 left, 8400 is deducted and the payable amount becomes 0.
        int totalCoinConsumed = unitPrice * buyAmount - discountTotal;
        if (totalCoinConsumed > 0) {
            coinDeduction = totalCoinValue;
            if (totalCoinValue >= totalCoinConsumed) {
                coinDeduction = totalCoinConsumed;
            }
            if (useCoins) {
                totalPrice -= coinDeduction;
            }
        } else{
            coinDeduction = 0;
        }
        // The tip shows the coins that could be used even while the switch is off. The same
        // coinDeduction is sent with the pre-pay request alongside the useCoins flag.
        updateCoinTips(coinDeduction / 100.0);
        // Discounts larger than the gross would give a negative amount, so the payable amount is
        // clamped to 0.
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        tvActualPayment.setText(
                CommonUtils.formatColor(
                        R.string.payment_actual_pay,
                        priceFormat.format((double) totalPrice / 100),
                        R.color.public_primary_color, 5));
    }

    /**
     * This returns the selected coupon's fixed price in cents, or 0 when no coupon is chosen. The
     * amount passed in does not affect the result.
     */
    private int getCouponPrice(int price) {
        if (selectedCoupon != null) {
            return selectedCoupon.getPrice();
        }
        return 0;
    }

    private void updateCoinTips(double coins) {
        if (TextUtils.isEmpty(coinText)) {
            return;
        }
        // coinText must contain at least one '%' so that index 1 exists. For "a%x%b" the array
        // becomes [a, %12.50%, b]. Arrays.toString gives "[a, %12.50%, b]", and the regex strips
        // brackets, commas and spaces to give "a%12.50%b". Commas or spaces in the template itself
        // are removed as well.
        String[] strArray = coinText.split("%");
        strArray[1] = "%" + priceFormat.format(coins) + "%";
        tvCoinTips.setText(
                SpannableUtils.ChangeColor(Arrays.toString(strArray).replaceAll("[\\[\\], ]", "")
                        , getString(R.string.gift_tab_kk_coin_color), 1));
    }

    /**
     * KKClickListener is the one handler for all of the screen's clickable rows and buttons, and
     * each branch is chosen by view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm_buy:
                    MobclickAgent.onEvent(PaymentActivity.this, "3D1_PurchaseCourse_OrderDetails_Pay");
                    checkAndPay();
                    break;
                case R.id.rl_weixin_pay:
                    // Tapping an already selected row returns early, so it never unchecks its box.
                    // The checkbox listeners then handle payType and the other box.
                    if (cbxWeixinPay.isChecked()) {
                        return;
                    }
                    cbxWeixinPay.setChecked(true);
                    cbxAlipay.setChecked(false);
                    break;
                case R.id.rl_alipay:
                    if (cbxAlipay.isChecked()) {
                        return;
                    }
                    cbxAlipay.setChecked(true);
                    cbxWeixinPay.setChecked(false);
                    break;
                case R.id.rl_coupon:
                    MyCouponActivity.startMyCouponActivity(PaymentActivity.this, priceEntity, subjectShowId);
                    break;
                case R.id.tv_disclaimer:
                    KKWebViewActivity.startWebViewActivity(PaymentActivity.this,
                            CommonUtils.getRequest("querydocs", "type", "disclaimer"), "declear_disclaimer");
                    break;
                case R.id.bt_add:
                    // These bounds keep the quantity from 1 to 99: adding stops at 99 and
                    // subtracting stops at 1. Each change reprices immediately.
                    if (buyAmount > 0 && buyAmount < 99) {
                        buyAmount++;
                        refreshPrice();
                    }
                    break;
                case R.id.bt_sub:
                    if (1 < buyAmount && buyAmount < 100) {
                        buyAmount--;
                        refreshPrice();
                    }
                    break;
                case R.id.rl_inviter_panal:
                    InviterIdActivity.startInviterIdActivity(PaymentActivity.this, tvInviterId.getText()
                            .toString().trim(), inviterFlag);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 检查数据合法性
     */
    private void checkAndPay() {
        // Checks run in order and stop at the first failure, each with its own toast. The phone is
        // checked first, then the real name only for course purchases, then the payment choice,
        // and then for WeChat the installed client and app registration.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("请填写手机号");
            return;
        }
        if (!PhoneUtils.checkPhoneNum(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("手机号不合法，请重新输入");
            return;
        }
        if (purchaseType == 0) {
            if (TextUtils.isEmpty(etTrueName.getText().toString().trim())) {
                ToastUtils.showToast("请填写真实姓名");
                return;
            }
            // The name is already trimmed, so any space this finds is an inner one, as in "Li
            // Ming".
            if (etTrueName.getText().toString().trim().indexOf(" ") > 0) {
                ToastUtils.showToast("真实姓名不能有空格");
                return;
            }
        }
        if (payType == -1) {
            ToastUtils.showToast("请选择支付方式");
            return;
        }
        if (payType == 1) {// 微信支付
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showToast("您暂未安装微信客户端，请安装微信客户端后再使用微信登录。");
                return;
            }
            if (!wxApi.registerApp("YOUR_WX_APP_ID")) {
                ToastUtils.showToast("微信授权失败");
                return;
            }
        }

        // couponDiscount comes from the last refreshPrice, so this is 0 exactly when no coupon is
        // applied. The dialog's cancel button ("不使用") still goes on to the protocol page for
        // result 100, and its confirm button opens the coupon picker instead of paying.
        if (hasAvailableCoupon && couponDiscount == 0) {
            NormalDialog.with(this)
                    .setTitle("优惠卷提醒")
                    .setCancel("不使用")
                    .setConfirm("立即使用")
                    .setContent("当前有可用优惠卷，是否使用优惠卷？")
                    .setOnclickListener(new ActionCallback() {
                        @Override
                        public void onLeftClick() {
                            super.onLeftClick();

                            KKWebViewActivity.startWebViewActivityForResult(PaymentActivity.this,
                                    CommonUtils
                                            .getRequest("querydocs", "type", "storefront_protocol"), "declear_disclaimer", 100);
                        }

                        @Override
                        public void onRightClick() {
                            super.onRightClick();
                            MyCouponActivity.startMyCouponActivity(PaymentActivity.this, priceEntity, subjectShowId);
                        }
                    })
                    .create()
                    .show();
            return;
        }


        // Payment is not requested here. Only a RESULT_OK from this protocol page, seen in
        // onActivityResult under code 100, calls requestPrePay.
        KKWebViewActivity.startWebViewActivityForResult(this,
                CommonUtils
                        .getRequest("querydocs", "type", "storefront_protocol"), "declear_disclaimer", 100);
    }

    private void requestPrePay() {
        prePayByType();
    }

    /**
     * The loading dialog shown here is closed by getPrePaySuccess. Types 1 and 2 both use the code
     * request, and any other purchaseType sends no request.
     */
    private void prePayByType() {
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        if (purchaseType == 0) {//课程购买
            prePayCourse();
        } else if (purchaseType == 1) {//开分享码
            prePayCode();
        }else if (purchaseType == 2) {//团课购买码
            prePayCode();
        }
    }

    private boolean inviterFlag = false;
    /**
     * Sends "code" as the price code and reads gymId and city from the extras, which
     * startCodePaymentActivityForResult does not set. The coupon uuid is sent as an empty string
     * when no coupon was picked.
     */
    private void prePayCode() {
        presenter.getPrePay(
                city,
                gymId, "code",
                etPhone.getText().toString().trim(),
                String.valueOf(payType),
                String.valueOf(purchaseType),
                String.valueOf(buyAmount),
                tvInviterId.getText().toString().trim(),
                etTrueName.getText().toString().trim(),
                useCoins ? "1" : "0",
                String.valueOf(coinDeduction),
                selectedCoupon == null ? "" : selectedCoupon.getUser_coupon_uuid(),
                subjectShowId == 3 ? priceEntity.price_cent : 0,
                subjectShowId == 3 ? 2 : 1);
    }

    /**
     * This is the same request as prePayCode except that the price code comes from priceEntity, so
     * it needs the course extras from startPaymentActivity.
     */
    private void prePayCourse() {
        presenter.getPrePay(
                city,
                gymId, priceEntity.price_code, etPhone.getText().toString().trim(),
                String.valueOf(payType),
                String.valueOf(purchaseType),
                String.valueOf(buyAmount),
                tvInviterId.getText().toString().trim(),
                etTrueName.getText().toString().trim(),
                useCoins ? "1" : "0",
                String.valueOf(coinDeduction),
                selectedCoupon == null ? "" : selectedCoupon.getUser_coupon_uuid(),
                subjectShowId == 3 ? priceEntity.price_cent : 0,
                subjectShowId == 3 ? 2 : 1);
    }


    /**
     * Prices are stored in cents and shown with two decimal places, so 8400 / 100 is formatted as
     * "84.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    protected BasePresenter2 getPresenter() {
        return new OrderPayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void getSubjectOrderDetaiSuccess() {
        rlParent.setVisibility(View.VISIBLE);
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void getSubjectOrderDetaiFaild() {
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void setInviteUserCode(String inviteUserCode) {
        tvInviterId.setText(inviteUserCode);
    }

    @Override
    public void setInviteDiscount(int inviteDiscount) {
        this.inviteDiscount = inviteDiscount;
    }

    @Override
    public void setUserCoin(String text) {
        coinText = text;
    }

    @Override
    public void setTotalCoinValue(int totalCoin) {
        this.totalCoinValue = totalCoin;
    }


    /**
     * The price discount list is stored, and its arrival triggers a full reprice. The other
     * setters only store their values, which then appear at the next refreshPrice, such as this
     * one.
     */
    @Override
    public void setPriceDiscount(List<PriceDiscountEntity> data) {
        priceDiscounts = data;
        refreshPrice();
    }


    @Override
    public void getPrePayFaild() {

    }

    /**
     * The server can refuse the order (submit false), in which case its reason or a generic
     * message is shown. Otherwise the order data is stored in the static PayParams, where the
     * result screens and the Alipay handler read payMode.
     */
    @Override
    public void getPrePaySuccess(ResponsePrePayEntity entity) {
        DialogUtils.closeLoadingDialog();
        if (!entity.submit) {
            if (!TextUtils.isEmpty(entity.reason)) {
                ToastUtils.showToast(entity.reason);
            } else {
                ToastUtils.showToast("订购失败");
            }
            return;
        }
        PayParams.orderUuid = entity.order_uuid;
        PayParams.subjectType = 11;
        PayParams.payMode = purchaseType;
        // If a coupon or coins cover the whole order, the server flags it, and the user goes
        // straight to the result screen without opening any payment app. Non-3 course purchases
        // open FightCourseResults; everything else opens PayCheckActivity.
        if (entity.coupon_pay != null && entity.coupon_pay) {
            if (subjectShowId != 3 && PayParams.payMode == 0) {
                FightCourseResults.startActivity(this, true);
            } else {
                PayCheckActivity.startActivty(this, subjectShowId);
            }
            return;
        }
        if (entity.coins_pay != null && entity.coins_pay) {
            if (subjectShowId != 3 && PayParams.payMode == 0) {
                FightCourseResults.startActivity(this, true);
            } else {
                PayCheckActivity.startActivty(this, subjectShowId);
            }
            return;
        }
        // WeChat Pay needs a signed client-side request built from the server's prepay id. Alipay
        // is used when it was selected or when the server sent Alipay parameters.
        if (payType == 1) {// 微信支付
            signWxPayReq(entity);
            wxApi.sendReq(payReq);
        } else if (payType == 2 || !(TextUtils.isEmpty(entity.paras))) {
            goAlipay(entity.paras);
        }
    }

    /**
     * 调用支付宝付款操作
     */
    public void goAlipay(final String payParams) {
        // PayTask.pay is a blocking call, so it runs on a new thread. The raw result string is
        // posted to handler as message 1 and handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                String result = alipay.pay(payParams, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Holding the activity through a WeakReference lets a finished activity be collected while an
     * Alipay call is still pending. Results that arrive after that are dropped.
     */
    private static class PayResultHandler extends Handler {
        private WeakReference<PaymentActivity> activityRef = null;

        public PayResultHandler(PaymentActivity activty, int subjectShowId) {
            super();
            activityRef = new WeakReference<PaymentActivity>(activty);
            this.subjectShowId = subjectShowId;
        }

        private int subjectShowId;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PaymentActivity activty = activityRef.get();
            if (activty == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    PayResultEntity payResultEntity = new PayResultEntity((String) msg.obj);
                    payResultEntity.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResultEntity.getResultStatus();
                    // Status "9000" leads to the same result screens as a coupon- or coin-covered
                    // order. "8000" shows a pending toast, and any other status shows a failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (subjectShowId != 3 && PayParams.payMode == 0) {
                            FightCourseResults.startActivity(activty, true);
                        } else {
                            PayCheckActivity.startActivty(activty, subjectShowId);
                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast("支付结果确认中");
                        } else {
                            ToastUtils.showToast("支付失败");
                        }
                    }

                }
                default:
                    break;
            }
        }
    }

    private Handler handler = new Handler() {

    };

    /**
     * Fills payReq with the app and partner ids, the server's prepay id, a nonce digested from a
     * random number below 10000, and the time in seconds. The six fields are put into the map in
     * alphabetical key order, joined as key=value&. The server's api_key is added last, and the
     * digest of that string, in upper case, becomes the signature.
     */
    private void signWxPayReq(ResponsePrePayEntity entity) {
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_WX_PARTNER_ID";
        payReq.prepayId = entity.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        SecureRandom random = new SecureRandom();
        payReq.nonceStr = DigestUtils.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // 签名
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("appid", payReq.appId);
        linkedHashMap.put("noncestr", payReq.nonceStr);
        linkedHashMap.put("package", payReq.packageValue);
        linkedHashMap.put("partnerid", payReq.partnerId);
        linkedHashMap.put("prepayid", payReq.prepayId);
        linkedHashMap.put("timestamp", payReq.timeStamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(entity.api_key);
        payReq.sign = DigestUtils.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes back from the protocol web page and starts the pre-pay request, but only
        // on RESULT_OK. Code 1 brings back the chosen coupon. Its title is shown, or its price
        // text when there is no title, and the order is repriced.
        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK) {
                    requestPrePay();
                }
                break;
            }
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        selectedCoupon = data.getParcelableExtra("coupon_entity");
                        if (!TextUtils.isEmpty(selectedCoupon.getTitle())) {
                            mTvCoupon.setText(selectedCoupon.getTitle());
                        } else {
                            mTvCoupon.setText(selectedCoupon.getPrice_str());
                        }
                        refreshPrice();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // For share-code purchases the current quantity goes back to the caller with RESULT_OK, so
        // the previous screen can keep the amount chosen here.
        if (purchaseType == 1) {
            Intent intent = new Intent();
            intent.putExtra("buy_amount", buyAmount);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Event 35 carries the inviter's per-unit discount and id from the inviter page and
        // triggers a reprice. Event 8 closes this screen together with the others.
        switch (event.type) {
            case 35:
                inviteDiscount = (Integer) event.discount;
                tvInviterId.setText((String) event.inviterId);
                refreshPrice();
                break;
            //退出所有界面
            case 8:
                finish();
                break;
        }
    }

    @Override
    public void getProjectCoupon(int count) {
        if (count == 0) {
            mTvCoupon.setText("无可用");
            hasAvailableCoupon = false;
        } else {
            mTvCoupon.setText(count + "张可用");
            hasAvailableCoupon = true;
        }
        mIvCouponArrow.setVisibility(View.VISIBLE);
    }
}
