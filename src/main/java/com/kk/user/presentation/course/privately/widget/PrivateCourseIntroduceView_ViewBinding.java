/*
 * A ButterKnife binding that finds each annotated view of PrivateCourseIntroduceView in a source
 * view and assigns it to the matching field. unbind later nulls those fields.
 * ButterKnife.bind(target, source) reaches the two-argument constructor, which is how
 * PrivateCourseIntroduceView.init passes its inflated child as the source. The single-argument
 * constructor uses the target itself as the source.
 */
package com.kk.user.presentation.course.privately.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PrivateCourseIntroduceView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private PrivateCourseIntroduceView target;

  @UiThread
  public PrivateCourseIntroduceView_ViewBinding(PrivateCourseIntroduceView target) {
    this(target, target);
  }

  @UiThread
  public PrivateCourseIntroduceView_ViewBinding(PrivateCourseIntroduceView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the source or has the wrong view type.
    // The quoted string names the field in that error.
    target.mTvIntroduceLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_title, "field 'mTvIntroduceLeftTitle'", TextView.class);
    target.mTvIntroduceRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_right_title, "field 'mTvIntroduceRightTitle'", TextView.class);
    target.mTvIntroduceLeftType = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_type, "field 'mTvIntroduceLeftType'", TextView.class);
    target.mTvIntroduceLeftPrice = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_price, "field 'mTvIntroduceLeftPrice'", TextView.class);
    target.mTvIntroduceLeftUnit = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_unit, "field 'mTvIntroduceLeftUnit'", TextView.class);
    target.mLlIntroduceRightPrice = Utils.findRequiredViewAsType(source, R.id.ll_introduce_right_price, "field 'mLlIntroduceRightPrice'", LinearLayout.class);
    target.mTvIntroduceLeftDes = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_des, "field 'mTvIntroduceLeftDes'", TextView.class);
    target.mTvIntroduceRightDes = Utils.findRequiredViewAsType(source, R.id.tv_introduce_right_des, "field 'mTvIntroduceRightDes'", TextView.class);
    target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'mLlIntroduce'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateCourseIntroduceView target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's fields are null, so a later call to setIntroducePrice or
    // setNoIntroducePrice would fail on them.
    target.mTvIntroduceLeftTitle = null;
    target.mTvIntroduceRightTitle = null;
    target.mTvIntroduceLeftType = null;
    target.mTvIntroduceLeftPrice = null;
    target.mTvIntroduceLeftUnit = null;
    target.mLlIntroduceRightPrice = null;
    target.mTvIntroduceLeftDes = null;
    target.mTvIntroduceRightDes = null;
    target.mLlIntroduce = null;
  }
}
