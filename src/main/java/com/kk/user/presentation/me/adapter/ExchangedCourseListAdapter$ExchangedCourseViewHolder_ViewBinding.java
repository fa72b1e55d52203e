/*
 * Binds the six views of an exchanged-course row into
 * ExchangedCourseListAdapter.ExchangedCourseViewHolder by id and releases them again. The
 * constructor resolves and type-checks every view from the row root and remembers the holder.
 * unbind reads that reference, nulls it, then nulls each view field, so each construction pairs
 * with exactly one unbind.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ExchangedCourseListAdapter$ExchangedCourseViewHolder_ViewBinding implements Unbinder {
  private ExchangedCourseListAdapter.ExchangedCourseViewHolder target;

  @UiThread
  public ExchangedCourseListAdapter$ExchangedCourseViewHolder_ViewBinding(
      ExchangedCourseListAdapter.ExchangedCourseViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with the stated view type, or the constructor fails and
    // names the field.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, R.id.tv_course_section, "field 'tvCourseSection'", TextView.class);
    target.tvCoursePeriod = Utils.findRequiredViewAsType(source, R.id.tv_course_period, "field 'tvCoursePeriod'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangedCourseListAdapter.ExchangedCourseViewHolder target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvCourseSection = null;
    target.tvCoursePeriod = null;
    target.tvCourseTime = null;
    target.rlRoot = null;
  }
}
