/*
 * Binds PayCheckActivity's view fields to the views with matching resource ids, and later clears
 * them. The one-argument constructor searches the activity's window decor view. The two-argument
 * one searches any given root and assigns each field through Butter Knife's Utils lookups, which
 * throw if an id is absent or its view has the wrong type. unbind() nulls the same fields. It
 * works only once, because clearing target makes a second call throw IllegalStateException.
 */
package com.kk.user.presentation.common.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PayCheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private PayCheckActivity target;

  @UiThread
  public PayCheckActivity_ViewBinding(PayCheckActivity target) {
    // The decor view is the window's root, so this must run after the activity's layout is set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCheckActivity_ViewBinding(PayCheckActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the id is not found
    // under source.
    target.ivPaySuccessIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_success_icon, "field 'ivPaySuccessIcon'", ImageView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.payResultHintTv = Utils.findRequiredViewAsType(source, R.id.pay_result_hint_tv, "field 'payResultHintTv'", TextView.class);
    target.rlPaySuccessInfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_success_info, "field 'rlPaySuccessInfo'", RelativeLayout.class);
    // This lookup uses findRequiredView without a type, so the field receives a plain View with no
    // cast check.
    target.rlPaySuccessInfoLine = Utils.findRequiredView(source, R.id.rl_pay_success_info_line, "field 'rlPaySuccessInfoLine'");
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNameValue = Utils.findRequiredViewAsType(source, R.id.tv_course_name_value, "field 'tvCourseNameValue'", TextView.class);
    target.tvPayAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_value, "field 'tvPayAmountValue'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvServicePhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_service_phone_value, "field 'tvServicePhoneValue'", TextView.class);
    target.goToInfo = Utils.findRequiredViewAsType(source, R.id.go_to_info, "field 'goToInfo'", TextView.class);
    target.svPaySuccess = Utils.findRequiredViewAsType(source, R.id.sv_pay_success, "field 'svPaySuccess'", ScrollView.class);
    target.ivPayFailedIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_failed_icon, "field 'ivPayFailedIcon'", ImageView.class);
    target.tvPayFaildTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_faild_title, "field 'tvPayFaildTitle'", TextView.class);
    target.rlPayFaild = Utils.findRequiredViewAsType(source, R.id.rl_pay_faild, "field 'rlPayFaild'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlGym = Utils.findRequiredViewAsType(source, R.id.rl_gym, "field 'rlGym'", RelativeLayout.class);
    target.tvGym = Utils.findRequiredViewAsType(source, R.id.tv_gym, "field 'tvGym'", TextView.class);
    target.tvGymDistance = Utils.findRequiredViewAsType(source, R.id.tv_gym_distance, "field 'tvGymDistance'", TextView.class);
    target.tvCourseTip = Utils.findRequiredViewAsType(source, R.id.tv_course_tip, "field 'tvCourseTip'", TextView.class);
    target.llCourseTip = Utils.findRequiredViewAsType(source, R.id.ll_course_tip, "field 'llCourseTip'", LinearLayout.class);
    target.llServicePhone = Utils.findRequiredViewAsType(source, R.id.ll_service_phone, "field 'llServicePhone'", LinearLayout.class);
    target.llBuyCourse = Utils.findRequiredViewAsType(source, R.id.ll_buy_course, "field 'llBuyCourse'", LinearLayout.class);
    target.tvBuyReduceCourse = Utils.findRequiredViewAsType(source, R.id.tv_buy_reduce_course, "field 'tvBuyReduceCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the instance reference is
    // dropped.
    PayCheckActivity target = this.target;
    // Guards against a second unbind, since the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are nulled, so even a partially finished unbind cannot be repeated.
    this.target = null;

    // Nulling every field stops the activity from holding views of a layout it no longer uses; any
    // later field access then sees null.
    target.ivPaySuccessIcon = null;
    target.tvPayTitle = null;
    target.payResultHintTv = null;
    target.rlPaySuccessInfo = null;
    target.rlPaySuccessInfoLine = null;
    target.tvCourseName = null;
    target.tvCourseNameValue = null;
    target.tvPayAmountValue = null;
    target.tvServicePhone = null;
    target.tvServicePhoneValue = null;
    target.goToInfo = null;
    target.svPaySuccess = null;
    target.ivPayFailedIcon = null;
    target.tvPayFaildTitle = null;
    target.rlPayFaild = null;
    target.tvBottom = null;
    target.rlParent = null;
    target.rlCity = null;
    target.tvCity = null;
    target.rlGym = null;
    target.tvGym = null;
    target.tvGymDistance = null;
    target.tvCourseTip = null;
    target.llCourseTip = null;
    target.llServicePhone = null;
    target.llBuyCourse = null;
    target.tvBuyReduceCourse = null;
  }
}
