/*
 * Looks up each @BindView target of CoachDetailActivity in the given root view and assigns it to
 * the matching field, then nulls all of those fields on unbind. A missing or wrongly typed view
 * throws during construction, so the layout must contain every listed id. unbind may run only
 * once, because it clears target first.
 */
package com.kk.user.presentation.course.offline.view;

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
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.RatingBar;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target, View source) {
    this.target = target;

    // Each lookup names the field in its description, so the error it throws on a missing or
    // wrongly typed view identifies the field.
    target.mIvCoachAvatar = Utils.findRequiredViewAsType(source, R.id.iv_coach_avatar, "field 'mIvCoachAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'mRatingBar'", RatingBar.class);
    target.mLLParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLLParent'", LinearLayout.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    // The line field is a plain View, so it is found without any type check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailActivity target = this.target;
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoachAvatar = null;
    target.mTvName = null;
    target.mFlowLayout = null;
    target.mRatingBar = null;
    target.mLLParent = null;
    target.mTvIntro = null;
    target.mLine = null;
    target.mRlTop = null;
    target.mIvTopBg = null;
  }
}
