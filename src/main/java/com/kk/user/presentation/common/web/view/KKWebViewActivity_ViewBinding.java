/*
 * Connects KKWebViewActivity's view fields to its layout: the constructor finds each view by
 * resource id in the given root and assigns it to the matching activity field, checked against the
 * expected class. unbind clears the same fields and drops the activity reference, so the bind and
 * unbind pair must run in that order, once each.
 */
package com.kk.user.presentation.common.web.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwipeRefreshLayout;
import com.kk.user.widget.KKWebView;

public class KKWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it is the only state that marks the binding as
   * live.
   */
  private KKWebViewActivity target;

  @UiThread
  public KKWebViewActivity_ViewBinding(KKWebViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KKWebViewActivity_ViewBinding(KKWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, naming the field, if the id is missing from the
    // layout or the view has another class. Layout changes therefore show up here rather than
    // later as a null field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", KKWebView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", CustomSwipeRefreshLayout.class);
    target.mTvOfflineLine = Utils.findRequiredViewAsType(source, R.id.tv_jump_offline, "field 'mTvOfflineLine'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvGymMap = Utils.findRequiredViewAsType(source, R.id.tv_gym_map, "field 'mTvGymMap'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mLLBottomCheck = Utils.findRequiredViewAsType(source, R.id.ll_bottom_check, "field 'mLLBottomCheck'", LinearLayout.class);
    target.mTvCheckBox = Utils.findRequiredViewAsType(source, R.id.tv_check_box, "field 'mTvCheckBox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKWebViewActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity once
    // unbind returns.
    this.target = null;

    // Each bound field is set back to null, so code in the activity that runs after unbind must
    // not touch these views.
    target.mWebView = null;
    target.mSwipeRefresh = null;
    target.mTvOfflineLine = null;
    target.mTvAgree = null;
    target.mTvError = null;
    target.mPbLoading = null;
    target.mIvShare = null;
    target.mRlRoot = null;
    target.mTvGymMap = null;
    target.mTvConfirm = null;
    target.mCheckBox = null;
    target.mLLBottomCheck = null;
    target.mTvCheckBox = null;
  }
}
