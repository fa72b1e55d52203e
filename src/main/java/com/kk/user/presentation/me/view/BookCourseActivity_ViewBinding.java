/*
 * Wires the booking screen's fifteen views into BookCourseActivity's fields and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each id under a source view
 * and casts it to the field's type. unbind() later drops the activity and nulls every field, so
 * the two must be called in that order and unbind only once.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomerWheelView;

public class BookCourseActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private BookCourseActivity target;

  @UiThread
  public BookCourseActivity_ViewBinding(BookCourseActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content once its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCourseActivity_ViewBinding(BookCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent or the view is not of the given class,
    // and the message carries the quoted field description. A layout change that drops one of
    // these ids therefore breaks the screen as soon as it binds.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.wvDate = Utils.findRequiredViewAsType(source, R.id.wv_date, "field 'wvDate'", CustomerWheelView.class);
    target.wvTime = Utils.findRequiredViewAsType(source, R.id.wv_time, "field 'wvTime'", CustomerWheelView.class);
    target.llGymDetail = Utils.findRequiredViewAsType(source, R.id.ll_gym_detail, "field 'llGymDetail'", LinearLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tvClassDesc'", TextView.class);
    target.llQuota = Utils.findRequiredViewAsType(source, R.id.ll_quota, "field 'llQuota'", LinearLayout.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvClassCoach = Utils.findRequiredViewAsType(source, R.id.tv_class_coach, "field 'tvClassCoach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCourseActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still be
    // referenced.
    target.tvCity = null;
    target.llCity = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.llAddress = null;
    target.wvDate = null;
    target.wvTime = null;
    target.llGymDetail = null;
    target.tvClassName = null;
    target.tvClassTime = null;
    target.tvClassDesc = null;
    target.llQuota = null;
    target.tvBook = null;
    target.rlParent = null;
    target.tvClassCoach = null;
  }
}
