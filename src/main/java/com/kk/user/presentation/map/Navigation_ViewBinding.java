/*
 * Binds the layout's map_view into the activity's mMapView field and clears it on unbind; a second
 * unbind throws because the target is already null.
 */
package com.kk.user.presentation.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.kk.user.R;

public class Navigation_ViewBinding implements Unbinder {
  private Navigation target;

  @UiThread
  public Navigation_ViewBinding(Navigation target) {
    // Uses the window's decor view as the root that is searched for map_view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Navigation_ViewBinding(Navigation target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks a MapView with this id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Navigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
