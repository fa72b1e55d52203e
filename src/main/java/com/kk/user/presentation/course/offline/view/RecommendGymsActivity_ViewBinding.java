/*
 * Binds the single pull-to-refresh list of RecommendGymsActivity to its recyclerView field and
 * clears it again in unbind(). The one-argument constructor searches the activity's decor view.
 * unbind() throws if it is called a second time.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class RecommendGymsActivity_ViewBinding implements Unbinder {
  private RecommendGymsActivity target;

  @UiThread
  public RecommendGymsActivity_ViewBinding(RecommendGymsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendGymsActivity_ViewBinding(RecommendGymsActivity target, View source) {
    this.target = target;

    // Throws if recycler_view is missing from the layout or is not a KKPullToRefreshView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGymsActivity target = this.target;
    // A null target means unbind() already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
