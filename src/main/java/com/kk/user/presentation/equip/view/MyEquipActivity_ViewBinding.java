/*
 * Binds MyEquipActivity's view fields to views in its layout using Butter Knife, and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Both look up every field by id and type. unbind nulls
 * the same fields and the stored target, so the activity no longer holds its views; it must follow
 * a constructor call and can succeed only once.
 */
package com.kk.user.presentation.equip.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.MyNoScrollView;
import com.kk.user.widget.VerticalProgressBar;

public class MyEquipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind and is null afterwards, which is how a second
   * unbind is detected.
   */
  private MyEquipActivity target;

  @UiThread
  public MyEquipActivity_ViewBinding(MyEquipActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEquipActivity_ViewBinding(MyEquipActivity target, View source) {
    // source is the root searched for every id; each field set below is cleared by unbind in the
    // same order.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // when the id is missing or the view has the wrong type. A layout change that drops or retypes
    // a view therefore fails at bind time rather than at first use.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.rlayoutLeft = Utils.findRequiredViewAsType(source, R.id.rlayout_left, "field 'rlayoutLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'tvConnectState'", TextView.class);
    target.syncTv = Utils.findRequiredViewAsType(source, R.id.syncTv, "field 'syncTv'", TextView.class);
    target.rlayoutRight = Utils.findRequiredViewAsType(source, R.id.rlayout_right, "field 'rlayoutRight'", RelativeLayout.class);
    // This is the support library Toolbar, so the layout must declare that class or a subclass for
    // the cast to succeed.
    target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kk_toolbar, "field 'kkToolbar'", Toolbar.class);
    target.ivTopCenter = Utils.findRequiredViewAsType(source, R.id.iv_top_center, "field 'ivTopCenter'", ImageView.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'ivDistance'", ImageView.class);
    target.ivKcal = Utils.findRequiredViewAsType(source, R.id.iv_kcal, "field 'ivKcal'", ImageView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_distance_title, "field 'tvDistanceTitle'", TextView.class);
    target.tvTodayDistance = Utils.findRequiredViewAsType(source, R.id.tv_today_distance, "field 'tvTodayDistance'", TextView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distanceUnit, "field 'distanceUnit'", TextView.class);
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rl_distance, "field 'rlDistance'", RelativeLayout.class);
    target.tvKcalTitle = Utils.findRequiredViewAsType(source, R.id.tv_kcal_title, "field 'tvKcalTitle'", TextView.class);
    target.tvTodayKcal = Utils.findRequiredViewAsType(source, R.id.tv_today_kcal, "field 'tvTodayKcal'", TextView.class);
    target.rlKcal = Utils.findRequiredViewAsType(source, R.id.rl_kcal, "field 'rlKcal'", RelativeLayout.class);
    target.tvStepTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_title, "field 'tvStepTitle'", TextView.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tv_today_step, "field 'tvTodayStep'", TextView.class);
    target.rlStep = Utils.findRequiredViewAsType(source, R.id.rl_step, "field 'rlStep'", RelativeLayout.class);
    target.tvHeartTitle = Utils.findRequiredViewAsType(source, R.id.tv_heart_title, "field 'tvHeartTitle'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.rlHeart = Utils.findRequiredViewAsType(source, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    target.ivTopCenterImg = Utils.findRequiredViewAsType(source, R.id.iv_top_center_img, "field 'ivTopCenterImg'", ImageView.class);
    target.tvTopCenterContent = Utils.findRequiredViewAsType(source, R.id.tv_top_center_content, "field 'tvTopCenterContent'", TextView.class);
    target.tvTopCenterUnit = Utils.findRequiredViewAsType(source, R.id.tv_top_center_unit, "field 'tvTopCenterUnit'", TextView.class);
    // progressBar and scrollView use the app's own widget classes; their layout tags must name
    // these classes or subclasses of them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", VerticalProgressBar.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'ivDownArrow'", ImageView.class);
    target.ivBottomMenuBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_menu_bg, "field 'ivBottomMenuBg'", ImageView.class);
    target.tvBottomActiveRecord = Utils.findRequiredViewAsType(source, R.id.tv_bottom_active_record, "field 'tvBottomActiveRecord'", TextView.class);
    target.tvBottomRunRecord = Utils.findRequiredViewAsType(source, R.id.tv_bottom_run_record, "field 'tvBottomRunRecord'", TextView.class);
    target.tvBottomHeartRecord = Utils.findRequiredViewAsType(source, R.id.tv_bottom_heart_record, "field 'tvBottomHeartRecord'", TextView.class);
    target.tvBottomStepRecord = Utils.findRequiredViewAsType(source, R.id.tv_bottom_step_record, "field 'tvBottomStepRecord'", TextView.class);
    target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottom_menu, "field 'rlBottomMenu'", RelativeLayout.class);
    target.rlLongBottom = Utils.findRequiredViewAsType(source, R.id.rl_long_bottom, "field 'rlLongBottom'", RelativeLayout.class);
    target.ivCustomCourse = Utils.findRequiredViewAsType(source, R.id.iv_custom_course, "field 'ivCustomCourse'", ImageView.class);
    target.ivRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'ivRun'", ImageView.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.ivTopArrow = Utils.findRequiredViewAsType(source, R.id.iv_top_arrow, "field 'ivTopArrow'", ImageView.class);
    target.rlShotBottom = Utils.findRequiredViewAsType(source, R.id.rl_shot_bottom, "field 'rlShotBottom'", RelativeLayout.class);
    target.myLinerlayout = Utils.findRequiredViewAsType(source, R.id.my_linerlayout, "field 'myLinerlayout'", LinearLayout.class);
    // scrollView is the last lookup, so a failure here means every earlier field was already
    // assigned before the exception.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyNoScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquipActivity target = this.target;
    // A second call, or a call after the bindings are cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views; activity code that
    // reads them afterwards sees null.
    target.ivLeft = null;
    target.rlayoutLeft = null;
    target.tvTitle = null;
    target.tvConnectState = null;
    target.syncTv = null;
    target.rlayoutRight = null;
    target.kkToolbar = null;
    target.ivTopCenter = null;
    target.ivDistance = null;
    target.ivKcal = null;
    target.ivStep = null;
    target.ivHeart = null;
    target.tvDistanceTitle = null;
    target.tvTodayDistance = null;
    target.distanceUnit = null;
    target.rlDistance = null;
    target.tvKcalTitle = null;
    target.tvTodayKcal = null;
    target.rlKcal = null;
    target.tvStepTitle = null;
    target.tvTodayStep = null;
    target.rlStep = null;
    target.tvHeartTitle = null;
    target.tvHeartRate = null;
    target.rlHeart = null;
    target.ivTopCenterImg = null;
    target.tvTopCenterContent = null;
    target.tvTopCenterUnit = null;
    target.progressBar = null;
    target.tvBattery = null;
    target.rlTop = null;
    target.ivDownArrow = null;
    target.ivBottomMenuBg = null;
    target.tvBottomActiveRecord = null;
    target.tvBottomRunRecord = null;
    target.tvBottomHeartRecord = null;
    target.tvBottomStepRecord = null;
    target.rlBottomMenu = null;
    target.rlLongBottom = null;
    target.ivCustomCourse = null;
    target.ivRun = null;
    target.ivUpdate = null;
    target.ivTopArrow = null;
    target.rlShotBottom = null;
    target.myLinerlayout = null;
    target.scrollView = null;
  }
}
