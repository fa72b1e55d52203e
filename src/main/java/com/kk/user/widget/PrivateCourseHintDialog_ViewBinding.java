/*
 * Looks up each view of the hint dialog by its id in a root view and stores it in the dialog's
 * fields, and unbind() later drops those references. The constructor must run with the inflated
 * view before the dialog touches any of these fields. unbind() may run only once: a second call
 * throws, because the target has already been cleared.
 */
package com.kk.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

/**
 * Fills the dialog's view fields from the view it inflates (dialog_private_course_hint) and clears
 * them when unbind() is called.
 */
public class PrivateCourseHintDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. It becomes null after unbind(), which is how a repeated
   * unbind is detected.
   */
  private PrivateCourseHintDialog target;

  /**
   * Runs on the UI thread with source as the dialog's inflated root. Each lookup fails with an
   * exception naming the field if the id is missing or the view has another type, so a layout
   * change that drops or retypes a view shows up here at once.
   */
  @UiThread
  public PrivateCourseHintDialog_ViewBinding(PrivateCourseHintDialog target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvKnew = Utils.findRequiredViewAsType(source, R.id.tv_knew, "field 'mTvKnew'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mTvCourseShopName = Utils.findRequiredViewAsType(source, R.id.tv_course_shop_name, "field 'mTvCourseShopName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvCoursePersonCount = Utils.findRequiredViewAsType(source, R.id.tv_course_person_count, "field 'mTvCoursePersonCount'", TextView.class);
    target.mTvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'mTvCourseState'", TextView.class);
    // The split line is taken as a plain View, so no type check is made for it.
    target.mSplitLine = Utils.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mLlConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'mLlConfirm'", LinearLayout.class);
    target.mLlSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'mLlSubscribe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateCourseHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second call finds null and throws instead of
    // clearing twice.
    this.target = null;

    // Nulling every field lets the views be collected while the dialog object lives on; the dialog
    // must not touch these fields after this.
    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvKnew = null;
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mTvCourseTitle = null;
    target.mTvCourseShopName = null;
    target.mTvAddress = null;
    target.mTvCourseTime = null;
    target.mTvCoursePersonCount = null;
    target.mTvCourseState = null;
    target.mSplitLine = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mLlConfirm = null;
    target.mLlSubscribe = null;
  }
}
