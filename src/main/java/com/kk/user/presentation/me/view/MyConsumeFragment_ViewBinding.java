/*
 * Binds MyConsumeFragment's four view fields from its inflated layout and clears them again on
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyConsumeFragment_ViewBinding implements Unbinder {
  private MyConsumeFragment target;

  @UiThread
  public MyConsumeFragment_ViewBinding(MyConsumeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout and these fields must stay in step.
    target.mMyConsumeList = Utils.findRequiredViewAsType(source, R.id.my_consume_list, "field 'mMyConsumeList'", KKPullToRefreshView.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsumeFragment target = this.target;
    // A second unbind throws. The target is dropped before its fields are nulled, so the binding
    // no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyConsumeList = null;
    target.ivBlank = null;
    target.tvBlank = null;
    target.llBlank = null;
  }
}
