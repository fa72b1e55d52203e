/*
 * Binds the views of the plan detail layout into fields of PlanDetailActivity and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view and
 * delegates to the two-argument one, which looks up each required view by id and casts it to its
 * field type; a missing view or wrong type makes construction fail. unbind releases the activity
 * and nulls every bound field, and it can succeed only once per binding.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomerScrollView;
import com.kk.user.widget.FlowLayout;

public class PlanDetailActivity_ViewBinding implements Unbinder {
  private PlanDetailActivity target;

  @UiThread
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
    // Searching from the decor view covers the whole window, so any id in the activity's content
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error that Butter Knife reports when this id is missing
    // or has the wrong type.
    target.mIvTopImage = Utils.findRequiredViewAsType(source, R.id.iv_top_image, "field 'mIvTopImage'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
    target.mTvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'mTvInstructions'", TextView.class);
    target.mTvSetPlan = Utils.findRequiredViewAsType(source, R.id.tv_set_plan, "field 'mTvSetPlan'", TextView.class);
    target.mRlTopImage = Utils.findRequiredViewAsType(source, R.id.rl_top_image, "field 'mRlTopImage'", RelativeLayout.class);
    target.mFlSuitableContainer = Utils.findRequiredViewAsType(source, R.id.fl_suitable_container, "field 'mFlSuitableContainer'", FlowLayout.class);
    target.mLlSuitablePanel = Utils.findRequiredViewAsType(source, R.id.ll_suitable_panel, "field 'mLlSuitablePanel'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomerScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity, which is also what makes a repeat
    // call detectable.
    this.target = null;

    target.mIvTopImage = null;
    target.mTvLevel = null;
    target.mTvPlanName = null;
    target.mTvInstructions = null;
    target.mTvSetPlan = null;
    target.mRlTopImage = null;
    target.mFlSuitableContainer = null;
    target.mLlSuitablePanel = null;
    target.mLlContainer = null;
    target.mScrollView = null;
  }
}
