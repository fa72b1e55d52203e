/*
 * Binds TimeTableActivity's view fields to views in its layout and clears them again, as a
 * ButterKnife Unbinder. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Every lookup is required, so a missing id or a view of
 * the wrong class throws at bind time. unbind may run only once: it drops the target and sets each
 * field to null, which is why the activity null-checks llList and mTvNoCourseTip.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.KCalendar;

public class TimeTableActivity_ViewBinding implements Unbinder {
  private TimeTableActivity target;

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or of another
    // class.
    target.ivPreMonth = Utils.findRequiredViewAsType(source, R.id.iv_pre_month, "field 'ivPreMonth'", ImageView.class);
    target.ivNextMonth = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.rlCalendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
    target.mKcalendar = Utils.findRequiredViewAsType(source, R.id.kcalendar, "field 'mKcalendar'", KCalendar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.llMyInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
    target.btBookCourse = Utils.findRequiredViewAsType(source, R.id.bt_book_course, "field 'btBookCourse'", Button.class);
    target.mTvNoCourseTip = Utils.findRequiredViewAsType(source, R.id.tv_no_course_tip, "field 'mTvNoCourseTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still runs must check these fields for null.
    target.ivPreMonth = null;
    target.ivNextMonth = null;
    target.tvCurrentMonth = null;
    target.rlCalendar = null;
    target.mKcalendar = null;
    target.recyclerView = null;
    target.llList = null;
    target.llMyInfo = null;
    target.btBookCourse = null;
    target.mTvNoCourseTip = null;
  }
}
