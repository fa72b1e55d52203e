/*
 * Fills the detail page's view fields: the constructors look up each view by id under a root view
 * and assign it to the matching activity field, and unbind sets them all back to null. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.carous.CarouselBanner;

public class GymDetailActivity_ViewBinding implements Unbinder {
  private GymDetailActivity target;

  @UiThread
  public GymDetailActivity_ViewBinding(GymDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GymDetailActivity_ViewBinding(GymDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed. A view missing from the layout, or one of another type,
    // makes it throw, and the quoted field name goes into the message.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'cbBanner'", CarouselBanner.class);
    target.tvGymName = Utils.findRequiredViewAsType(source, R.id.tv_gym_name, "field 'tvGymName'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvMethodTitle = Utils.findRequiredViewAsType(source, R.id.tv_method_title, "field 'tvMethodTitle'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.llArrivalTitle = Utils.findRequiredViewAsType(source, R.id.ll_arrival_title, "field 'llArrivalTitle'", LinearLayout.class);
    target.llCoachList = Utils.findRequiredViewAsType(source, R.id.ll_coach_list, "field 'llCoachList'", LinearLayout.class);
    target.tvLookCourse = Utils.findRequiredViewAsType(source, R.id.tv_look_course, "field 'tvLookCourse'", TextView.class);
    target.rlNavigation = Utils.findRequiredViewAsType(source, R.id.rl_navigation, "field 'rlNavigation'", RelativeLayout.class);
    target.tvNavigationName = Utils.findRequiredViewAsType(source, R.id.tv_navigation_name, "field 'tvNavigationName'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type cast.
    target.navigationLine = Utils.findRequiredView(source, R.id.navigation_line, "field 'navigationLine'");
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GymDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
    target.tvGymName = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvMethodTitle = null;
    target.tvMethod = null;
    target.llArrivalTitle = null;
    target.llCoachList = null;
    target.tvLookCourse = null;
    target.rlNavigation = null;
    target.tvNavigationName = null;
    target.navigationLine = null;
    target.tvDistance = null;
  }
}
