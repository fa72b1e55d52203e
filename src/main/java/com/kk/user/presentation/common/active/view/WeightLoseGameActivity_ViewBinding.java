/*
 * ButterKnife binding for WeightLoseGameActivity: each @BindView field receives the view with its
 * id from a source root, and unbind sets every one of them back to null. Every lookup is required,
 * so a missing id or a view of another type makes binding fail instead of leaving a null field.
 */
package com.kk.user.presentation.common.active.view;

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
import com.kk.user.presentation.common.active.widget.WeightLoseGameMiddleLayout;

public class WeightLoseGameActivity_ViewBinding implements Unbinder {
  private WeightLoseGameActivity target;

  @UiThread
  public WeightLoseGameActivity_ViewBinding(WeightLoseGameActivity target) {
    // With no root given, the activity's window decor view is searched, so binding must come after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightLoseGameActivity_ViewBinding(WeightLoseGameActivity target, View source) {
    this.target = target;

    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLLBottom'", LinearLayout.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
    target.mMiddleLayout = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'mMiddleLayout'", WeightLoseGameMiddleLayout.class);
    target.mTvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'mTvSignTip'", TextView.class);
    target.mTvActiveRule = Utils.findRequiredViewAsType(source, R.id.tv_active_rule, "field 'mTvActiveRule'", TextView.class);
    target.mLlSignArea = Utils.findRequiredViewAsType(source, R.id.ll_sign_area, "field 'mLlSignArea'", LinearLayout.class);
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightLoseGameActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields so the binding no longer holds the activity.
    this.target = null;

    target.mIvTop = null;
    target.mLLBottom = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
    target.mMiddleLayout = null;
    target.mTvSignTip = null;
    target.mTvActiveRule = null;
    target.mLlSignArea = null;
    target.mRlParent = null;
  }
}
