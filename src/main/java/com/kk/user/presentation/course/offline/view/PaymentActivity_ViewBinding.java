/*
 * Binds the views of a PaymentActivity's layout to that activity's fields, and later clears them.
 * Construction looks up each view by id under a root view, casts it to the field's type, and
 * stores it straight into the activity's fields. The one-argument constructor uses the activity
 * window's decor view as that root. unbind() nulls the same fields and drops the activity
 * reference, so it may run only once per binding object.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.ForbidEmojiEditText;

/**
 * The activity reference is held only from construction until unbind(). A null target is the
 * marker that bindings were already cleared.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and reset to null by unbind(); unbind() reads it to detect a
   * second call.
   */
  private PaymentActivity target;

  /**
   * Uses the activity's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the first required lookup fails.
   */
  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree contains every id below. Lookups run in order and each
   * one throws if its view is missing or has another type. In that case the fields assigned before
   * the failing one stay set on the activity.
   */
  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is absent or of
    // the wrong class.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvGymName = Utils.findRequiredViewAsType(source, R.id.tv_gym_name, "field 'tvGymName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'tvRemainAmount'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
    target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", Button.class);
    target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
    target.rlBuyAmountPanal = Utils.findRequiredViewAsType(source, R.id.rl_buy_amount_panal, "field 'rlBuyAmountPanal'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", TextView.class);
    target.rlPhonePanal = Utils.findRequiredViewAsType(source, R.id.rl_phone_panal, "field 'rlPhonePanal'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The lookup casts to the custom ForbidEmojiEditText class, so the layout must declare that
    // exact widget type at this id, not a plain EditText.
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", ForbidEmojiEditText.class);
    target.tvTrueNameTips = Utils.findRequiredViewAsType(source, R.id.tv_true_name_tips, "field 'tvTrueNameTips'", TextView.class);
    target.rlTrueNamePanal = Utils.findRequiredViewAsType(source, R.id.rl_true_name_panal, "field 'rlTrueNamePanal'", RelativeLayout.class);
    target.tvDisclaimerLabel = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer_label, "field 'tvDisclaimerLabel'", TextView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    // The switch is cast to CustomSwitchButton. The same widget type is required at csb_use_coins
    // below.
    target.csbAgree = Utils.findRequiredViewAsType(source, R.id.csb_agree, "field 'csbAgree'", CustomSwitchButton.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    target.tvInviterId = Utils.findRequiredViewAsType(source, R.id.tv_inviter_id, "field 'tvInviterId'", TextView.class);
    target.rlInviterPanal = Utils.findRequiredViewAsType(source, R.id.rl_inviter_panal, "field 'rlInviterPanal'", RelativeLayout.class);
    target.ivForwardIcon = Utils.findRequiredViewAsType(source, R.id.iv_forward_icon, "field 'ivForwardIcon'", ImageView.class);
    target.ivWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'ivWeixinPay'", ImageView.class);
    target.tvWeixinPayLabel = Utils.findRequiredViewAsType(source, R.id.tv_weixin_pay_label, "field 'tvWeixinPayLabel'", TextView.class);
    target.cbxWeixinPay = Utils.findRequiredViewAsType(source, R.id.cbx_weixin_pay, "field 'cbxWeixinPay'", CheckBox.class);
    target.rlWeixinPay = Utils.findRequiredViewAsType(source, R.id.rl_weixin_pay, "field 'rlWeixinPay'", RelativeLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.tvAlipayLabel = Utils.findRequiredViewAsType(source, R.id.tv_alipay_label, "field 'tvAlipayLabel'", TextView.class);
    target.cbxAlipay = Utils.findRequiredViewAsType(source, R.id.cbx_alipay, "field 'cbxAlipay'", CheckBox.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.tvTotalPrices = Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tvActualPayment'", TextView.class);
    target.tvConfirmBuy = Utils.findRequiredViewAsType(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
    target.tvInviteDiscount = Utils.findRequiredViewAsType(source, R.id.tv_invite_discount, "field 'tvInviteDiscount'", TextView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
    target.tvDiscountPrices = Utils.findRequiredViewAsType(source, R.id.tv_discount_prices, "field 'tvDiscountPrices'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    // Here the id name and the field name differ (tv_kk_coin_tip to tvCoinTips). Renaming the
    // layout id means changing this line, not the field.
    target.tvCoinTips = Utils.findRequiredViewAsType(source, R.id.tv_kk_coin_tip, "field 'tvCoinTips'", TextView.class);
    target.csbUseCoin = Utils.findRequiredViewAsType(source, R.id.csb_use_coins, "field 'csbUseCoin'", CustomSwitchButton.class);
    // The coupon count text is bound from tv_coupon_count to the field mTvCoupon, which uses an
    // m-prefixed name, unlike most fields here.
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'mTvCoupon'", TextView.class);
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    target.mIvCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'mIvCouponArrow'", ImageView.class);
    // rl_kk_coin_discount feeds the field rlDiscount, so the id and field names do not match here
    // either.
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_kk_coin_discount, "field 'rlDiscount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that the binding no longer points at the activity
    // even while the nulling runs.
    this.target = null;

    // Each field assigned in the constructor is nulled here, in the same order. A new binding
    // added above needs a matching line here, or the activity keeps that view after unbind.
    target.ivCoursePic = null;
    target.tvGymName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvCapacity = null;
    target.tvAddress = null;
    target.tvRemainAmount = null;
    target.btAdd = null;
    target.btSub = null;
    target.tvBuyAmount = null;
    target.rlBuyAmountPanal = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvPhoneTips = null;
    target.rlPhonePanal = null;
    target.tvName = null;
    target.etTrueName = null;
    target.tvTrueNameTips = null;
    target.rlTrueNamePanal = null;
    target.tvDisclaimerLabel = null;
    target.tvDisclaimer = null;
    target.csbAgree = null;
    target.tvInviter = null;
    target.tvInviterId = null;
    target.rlInviterPanal = null;
    target.ivForwardIcon = null;
    target.ivWeixinPay = null;
    target.tvWeixinPayLabel = null;
    target.cbxWeixinPay = null;
    target.rlWeixinPay = null;
    target.ivAlipay = null;
    target.tvAlipayLabel = null;
    target.cbxAlipay = null;
    target.rlAlipay = null;
    target.tvTotalPrices = null;
    target.tvActualPayment = null;
    target.tvConfirmBuy = null;
    target.tvInviteDiscount = null;
    target.tvTotalDiscount = null;
    target.tvDiscountPrices = null;
    target.rlParent = null;
    target.tvCoinTips = null;
    target.csbUseCoin = null;
    target.mTvCoupon = null;
    target.mRlCoupon = null;
    target.mIvCouponArrow = null;
    target.rlDiscount = null;
  }
}
