/*
 * Binds the eight views of a course relation row to the matching fields of its holder, looking
 * each one up by id in the given row view. The constructor does all binding at once. unbind sets
 * those fields back to null and drops the holder reference, so the binding keeps nothing alive
 * afterwards. unbind can succeed only once per binding.
 */
package com.kk.user.presentation.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;

public class ChooseCourseRelationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCourseRelationAdapter.ViewHolder target;

  @UiThread
  public ChooseCourseRelationAdapter$ViewHolder_ViewBinding(ChooseCourseRelationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view found is not of the stated type, so a layout change surfaces when the row is
    // created.
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvReserve = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mTvReserve'", TextView.class);
    target.mTvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tv_course_progress, "field 'mTvCourseProgress'", TextView.class);
    target.mTvBuyDate = Utils.findRequiredViewAsType(source, R.id.tv_buy_date, "field 'mTvBuyDate'", TextView.class);
    target.mTvSportPlan = Utils.findRequiredViewAsType(source, R.id.tv_sport_plan, "field 'mTvSportPlan'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_agreement_tip, "field 'tvAgreementTip'", TextView.class);
    target.csbAgreement = Utils.findRequiredViewAsType(source, R.id.csb_agreement, "field 'csbAgreement'", CustomSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCourseRelationAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what lets any later call fail fast
    // instead of touching a holder that was already cleared.
    this.target = null;

    target.mTvClassName = null;
    target.mTvReserve = null;
    target.mTvCourseProgress = null;
    target.mTvBuyDate = null;
    target.mTvSportPlan = null;
    target.llAgreement = null;
    target.tvAgreementTip = null;
    target.csbAgreement = null;
  }
}
