/*
 * Connects the header-view fields of DietPlansActivity.ViewHolder to views in an inflated layout
 * using ButterKnife, and later releases them. The constructor fills every field from the given
 * root view, and unbind clears them and may be called only once per binding.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class DietPlansActivity$ViewHolder_ViewBinding implements Unbinder {
  private DietPlansActivity.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the field's type. ButterKnife's
   * required lookup throws if the id is absent, and the quoted field name appears in that error,
   * so the header layout must contain all ten ids.
   */
  @UiThread
  public DietPlansActivity$ViewHolder_ViewBinding(DietPlansActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvTopImage = Utils.findRequiredViewAsType(source, R.id.iv_top_image, "field 'mIvTopImage'", ImageView.class);
    target.mTvCurrentPlan = Utils.findRequiredViewAsType(source, R.id.tv_current_plan, "field 'mTvCurrentPlan'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvBestPlan = Utils.findRequiredViewAsType(source, R.id.tv_best_plan, "field 'mTvBestPlan'", TextView.class);
    target.mTvLevelDefault = Utils.findRequiredViewAsType(source, R.id.tv_level_default, "field 'mTvLevelDefault'", TextView.class);
    target.mTvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTvCurrentDay'", TextView.class);
    target.mTvViewPlan = Utils.findRequiredViewAsType(source, R.id.tv_view_plan, "field 'mTvViewPlan'", TextView.class);
    target.mTvPlanCount = Utils.findRequiredViewAsType(source, R.id.tv_plan_count, "field 'mTvPlanCount'", TextView.class);
    target.mTvCaloriesStandard = Utils.findRequiredViewAsType(source, R.id.tv_calories_standard, "field 'mTvCaloriesStandard'", TextView.class);
    target.mLlCaloriesStandard = Utils.findRequiredViewAsType(source, R.id.ll_calories_standard, "field 'mLlCaloriesStandard'", LinearLayout.class);
  }

  /**
   * The target reference is nulled before the fields, so a second call finds null and throws
   * instead of running again. Clearing the fields lets the header views be collected while the
   * holder object lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    DietPlansActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopImage = null;
    target.mTvCurrentPlan = null;
    target.mTvLevel = null;
    target.mTvBestPlan = null;
    target.mTvLevelDefault = null;
    target.mTvCurrentDay = null;
    target.mTvViewPlan = null;
    target.mTvPlanCount = null;
    target.mTvCaloriesStandard = null;
    target.mLlCaloriesStandard = null;
  }
}
