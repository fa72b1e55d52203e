/*
 * Connects FoodOrSportFragment's mRecyclerView field to the recycler_view view, which must exist
 * in the layout with the right type, and clears it again on unbind.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class FoodOrSportFragment_ViewBinding implements Unbinder {
  private FoodOrSportFragment target;

  @UiThread
  public FoodOrSportFragment_ViewBinding(FoodOrSportFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodOrSportFragment target = this.target;
    // Only one unbind is allowed. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
