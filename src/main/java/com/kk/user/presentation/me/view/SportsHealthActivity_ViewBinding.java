/*
 * Connects SportsHealthActivity's two view fields to the views with ids recycler_view and
 * recycler_no_date, and sets both back to null in unbind. The one-argument constructor searches
 * the activity window's decor view. unbind works once; a second call throws IllegalStateException.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class SportsHealthActivity_ViewBinding implements Unbinder {
  private SportsHealthActivity target;

  @UiThread
  public SportsHealthActivity_ViewBinding(SportsHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportsHealthActivity_ViewBinding(SportsHealthActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the view is missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.recycler_no_date = Utils.findRequiredViewAsType(source, R.id.recycler_no_date, "field 'recycler_no_date'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recycler_no_date = null;
  }
}
