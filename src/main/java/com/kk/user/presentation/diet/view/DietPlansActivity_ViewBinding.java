/*
 * Binds DietPlansActivity's pull-to-refresh list field to its view with ButterKnife and clears
 * that field on unbind.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class DietPlansActivity_ViewBinding implements Unbinder {
  private DietPlansActivity target;

  /**
   * With no root given, lookups start at the window's decor view, so the activity's content must
   * already be set when this runs.
   */
  @UiThread
  public DietPlansActivity_ViewBinding(DietPlansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietPlansActivity_ViewBinding(DietPlansActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietPlansActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
