/*
 * Binds the six view fields of a SportHealthAdapter.MyOrderViewHolder to views found by id in an
 * inflated row, and sets them back to null on unbind. ButterKnife.bind in the holder's constructor
 * creates this binding. unbind is allowed once, after which the holder's fields are null.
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

public class SportHealthAdapter$MyOrderViewHolder_ViewBinding implements Unbinder {
  private SportHealthAdapter.MyOrderViewHolder target;

  @UiThread
  public SportHealthAdapter$MyOrderViewHolder_ViewBinding(
      SportHealthAdapter.MyOrderViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: an absent id, or a view not of the requested class, throws and
    // reports the field name. The inflated row must define all six ids.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, R.id.tv_course_section, "field 'tvCourseSection'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportHealthAdapter.MyOrderViewHolder target = this.target;
    // The target field is cleared before the holder fields, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.ivCoursePic = null;
    target.tvBuyTime = null;
    target.tvCourseSection = null;
    target.llRoot = null;
  }
}
