/*
 * Binds the nine child views of a KKIntroductionFrame to its fields through ButterKnife, and
 * clears those fields again on unbind. The two-argument constructor looks each view up in source
 * by resource id, and the one-argument form uses the frame itself as source. The binding holds the
 * target only until unbind, which may run once.
 */
package com.kk.user.widget.kkmain.core;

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

public class KKIntroductionFrame_ViewBinding implements Unbinder {
  private KKIntroductionFrame target;

  @UiThread
  public KKIntroductionFrame_ViewBinding(KKIntroductionFrame target) {
    this(target, target);
  }

  @UiThread
  public KKIntroductionFrame_ViewBinding(KKIntroductionFrame target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error message, so the layout must contain every id
    // below with a matching view type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    target.rlPrivateCourse = Utils.findRequiredViewAsType(source, R.id.rl_private_course, "field 'rlPrivateCourse'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.gastronomicPiece = Utils.findRequiredViewAsType(source, R.id.gastronomic_piece, "field 'gastronomicPiece'", ImageView.class);
    target.myPlanTitle = Utils.findRequiredViewAsType(source, R.id.my_plan_title, "field 'myPlanTitle'", TextView.class);
    target.myMealTitle = Utils.findRequiredViewAsType(source, R.id.my_meal_title, "field 'myMealTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKIntroductionFrame target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.mLlParent = null;
    target.rlPrivateCourse = null;
    target.ivBackground = null;
    target.tvProgress = null;
    target.tvPeopleCount = null;
    target.gastronomicPiece = null;
    target.myPlanTitle = null;
    target.myMealTitle = null;
  }
}
