/*
 * Connects the activity's @BindView fields to the views in its layout and clears them again. Each
 * constructor looks up every view by id with Utils.findRequiredViewAsType, which fails if a view
 * is missing or has another type. unbind then sets the target and every one of those fields back
 * to null.
 */
package com.kk.user.presentation.fight.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class FightCourseResults_ViewBinding implements Unbinder {
  /**
   * Not null while bound; unbind clears it first, so a second unbind throws IllegalStateException.
   */
  private FightCourseResults target;

  @UiThread
  public FightCourseResults_ViewBinding(FightCourseResults target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FightCourseResults_ViewBinding(FightCourseResults target, View source) {
    this.target = target;

    target.fightCourseResultStatus = Utils.findRequiredViewAsType(source, R.id.fight_course_result_status, "field 'fightCourseResultStatus'", LinearLayout.class);
    target.fightCourseResultDescription = Utils.findRequiredViewAsType(source, R.id.fight_course_result_description, "field 'fightCourseResultDescription'", LinearLayout.class);
    target.fightCourseToBottom = Utils.findRequiredViewAsType(source, R.id.fight_course_to_bottom, "field 'fightCourseToBottom'", LinearLayout.class);
    target.fightCourseStatus = Utils.findRequiredViewAsType(source, R.id.fight_course_status, "field 'fightCourseStatus'", TextView.class);
    target.fightCourseDetails = Utils.findRequiredViewAsType(source, R.id.fight_course_details, "field 'fightCourseDetails'", TextView.class);
    target.fightCourseName = Utils.findRequiredViewAsType(source, R.id.fight_course_name, "field 'fightCourseName'", TextView.class);
    target.fightCourseTimes = Utils.findRequiredViewAsType(source, R.id.fight_course_times, "field 'fightCourseTimes'", TextView.class);
    target.fightCourseTime = Utils.findRequiredViewAsType(source, R.id.fight_course_time, "field 'fightCourseTime'", TextView.class);
    target.fightCoursePice = Utils.findRequiredViewAsType(source, R.id.fight_course_pice, "field 'fightCoursePice'", TextView.class);
    target.fightCoursePhone = Utils.findRequiredViewAsType(source, R.id.fight_course_phone, "field 'fightCoursePhone'", TextView.class);
    target.tvBuyRightNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_right_now, "field 'tvBuyRightNow'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llCourseTime = Utils.findRequiredViewAsType(source, R.id.ll_course_time, "field 'llCourseTime'", LinearLayout.class);
    target.rlPayFail = Utils.findRequiredViewAsType(source, R.id.rl_pay_fail, "field 'rlPayFail'", RelativeLayout.class);
    target.svPaySuccess = Utils.findRequiredViewAsType(source, R.id.sv_pay_success, "field 'svPaySuccess'", ScrollView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.llServicePhone = Utils.findRequiredViewAsType(source, R.id.ll_service_phone, "field 'llServicePhone'", LinearLayout.class);
    target.llCourseAddress = Utils.findRequiredViewAsType(source, R.id.ll_course_address, "field 'llCourseAddress'", LinearLayout.class);
    target.fightCourseAddress = Utils.findRequiredViewAsType(source, R.id.fight_course_address, "field 'fightCourseAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local variable before clearing the field, so the fields below can
    // still be nulled through it.
    FightCourseResults target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps this binding from holding the views after unbinding.
    target.fightCourseResultStatus = null;
    target.fightCourseResultDescription = null;
    target.fightCourseToBottom = null;
    target.fightCourseStatus = null;
    target.fightCourseDetails = null;
    target.fightCourseName = null;
    target.fightCourseTimes = null;
    target.fightCourseTime = null;
    target.fightCoursePice = null;
    target.fightCoursePhone = null;
    target.tvBuyRightNow = null;
    target.llBottom = null;
    target.llCourseTime = null;
    target.rlPayFail = null;
    target.svPaySuccess = null;
    target.rlParent = null;
    target.llServicePhone = null;
    target.llCourseAddress = null;
    target.fightCourseAddress = null;
  }
}
