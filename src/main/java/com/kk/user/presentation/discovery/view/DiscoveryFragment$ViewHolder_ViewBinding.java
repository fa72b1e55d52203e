/*
 * Connects DiscoveryFragment.ViewHolder's two view fields to the title header. The constructor
 * looks up the notification count text and its container by id and casts them; unbind later sets
 * both fields back to null. The binding keeps its target only until unbind runs.
 */
package com.kk.user.presentation.discovery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class DiscoveryFragment$ViewHolder_ViewBinding implements Unbinder {
  private DiscoveryFragment.ViewHolder target;

  @UiThread
  public DiscoveryFragment$ViewHolder_ViewBinding(DiscoveryFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_count, "field 'mTvNotifyCount'", TextView.class);
    target.mRlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'mRlNotify'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotifyCount = null;
    target.mRlNotify = null;
  }
}
