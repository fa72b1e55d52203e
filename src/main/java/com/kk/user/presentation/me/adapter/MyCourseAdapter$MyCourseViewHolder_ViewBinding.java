/*
 * Connects a course list row's view fields to their views. The constructor looks up each view
 * under its resource id in the inflated row and stores it on the holder. unbind later sets every
 * one of those fields back to null. The holder and its row view must be passed in together, and
 * the binding keeps the holder only until unbind runs.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;

public class MyCourseAdapter$MyCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MyCourseAdapter.MyCourseViewHolder target;

  @UiThread
  public MyCourseAdapter$MyCourseViewHolder_ViewBinding(MyCourseAdapter.MyCourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row or the
    // view is not of the given class. The row layout must therefore contain all eleven ids, each
    // with a view of the matching type.
    target.ivCourseIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'ivCourseIcon'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvClassesTimes = Utils.findRequiredViewAsType(source, R.id.tv_classes_times, "field 'tvClassesTimes'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvBookRightNow = Utils.findRequiredViewAsType(source, R.id.tv_book_right_now, "field 'tvBookRightNow'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_agreement_tip, "field 'tvAgreementTip'", TextView.class);
    target.csbAgreement = Utils.findRequiredViewAsType(source, R.id.csb_agreement, "field 'csbAgreement'", CustomSwitchButton.class);
    target.tvCourseTip = Utils.findRequiredViewAsType(source, R.id.tv_course_tip, "field 'tvCourseTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseAdapter.MyCourseViewHolder target = this.target;
    // Calling unbind a second time throws here rather than clearing a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the check above catches any later
    // call even if clearing is interrupted.
    this.target = null;

    target.ivCourseIcon = null;
    target.tvClassName = null;
    target.tvDate = null;
    target.tvExpireDate = null;
    target.tvClassesTimes = null;
    target.llRoot = null;
    target.tvBookRightNow = null;
    target.llAgreement = null;
    target.tvAgreementTip = null;
    target.csbAgreement = null;
    target.tvCourseTip = null;
  }
}
