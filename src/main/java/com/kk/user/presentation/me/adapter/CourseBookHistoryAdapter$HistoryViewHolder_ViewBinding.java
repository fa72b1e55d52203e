/*
 * Connects the six views of a booking-history row to the fields of
 * CourseBookHistoryAdapter.HistoryViewHolder, then disconnects them. The constructor finds each
 * view by id inside the row and checks its type before assigning it. It keeps the holder so that
 * unbind can null exactly those fields; the two calls run in that order, and unbind runs only
 * once.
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

public class CourseBookHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private CourseBookHistoryAdapter.HistoryViewHolder target;

  @UiThread
  public CourseBookHistoryAdapter$HistoryViewHolder_ViewBinding(
      CourseBookHistoryAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // A row layout that lacks one of these ids, or holds a view of another class, makes
    // construction fail with the field named in the message.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvAdjust = Utils.findRequiredViewAsType(source, R.id.tv_adjust, "field 'tvAdjust'", TextView.class);
    target.tvCourseAddr = Utils.findRequiredViewAsType(source, R.id.tv_course_addr, "field 'tvCourseAddr'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.ivCourseStatus = Utils.findRequiredViewAsType(source, R.id.iv_course_status, "field 'ivCourseStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBookHistoryAdapter.HistoryViewHolder target = this.target;
    // A repeated unbind throws because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvCourseName = null;
    target.tvAdjust = null;
    target.tvCourseAddr = null;
    target.tvCourseTime = null;
    target.ivCourseStatus = null;
  }
}
