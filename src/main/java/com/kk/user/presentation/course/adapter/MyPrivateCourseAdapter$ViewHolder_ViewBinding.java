/*
 * Wires the views of one MyPrivateCourseAdapter.ViewHolder. The constructor looks up each view by
 * id in the item view and assigns it to the matching holder field, and unbind sets those fields
 * back to null. Utils.findRequiredViewAsType fails if an id is missing or has the wrong type, and
 * names the field in its message. unbind works only once, because it drops the target reference
 * before clearing the fields.
 */
package com.kk.user.presentation.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyPrivateCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPrivateCourseAdapter.ViewHolder target;

  /**
   * Runs on the UI thread during ButterKnife.bind in the holder's constructor; bindItem later
   * reads every field it sets, so all ten must resolve.
   */
  @UiThread
  public MyPrivateCourseAdapter$ViewHolder_ViewBinding(MyPrivateCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvCoursePersonCount = Utils.findRequiredViewAsType(source, R.id.tv_course_person_count, "field 'mTvCoursePersonCount'", TextView.class);
    target.mTvCourseShopName = Utils.findRequiredViewAsType(source, R.id.tv_course_shop_name, "field 'mTvCourseShopName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'mTvCourseState'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateCourseAdapter.ViewHolder target = this.target;
    // Because target is nulled just below, a repeated call lands here and throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the item's views.
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mTvCourseTime = null;
    target.mTvCoursePersonCount = null;
    target.mTvCourseShopName = null;
    target.mTvAddress = null;
    target.mTvCourseState = null;
    target.mTvCourseTitle = null;
    target.mLlLayout = null;
    target.mIvState = null;
  }
}
