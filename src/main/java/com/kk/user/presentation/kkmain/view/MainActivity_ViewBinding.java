/*
 * Binds MainActivity's two annotated view fields by id. findRequiredViewAsType fails when a view
 * is missing or has the wrong type. The one-argument constructor searches the window's decor view.
 * unbind clears the fields and the target, so it can run only once.
 */
package com.kk.user.presentation.kkmain.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mFragmentTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mFragmentTabHost'", FragmentTabHost.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentTabHost = null;
    target.mRlRoot = null;
  }
}
