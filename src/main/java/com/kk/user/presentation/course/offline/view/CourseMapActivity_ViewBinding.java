/*
 * Binds the map view of CourseMapActivity into its mapView field and clears it in unbind. unbind
 * may run only once; a second call throws because the activity reference is already gone.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.kk.user.R;

public class CourseMapActivity_ViewBinding implements Unbinder {
    private CourseMapActivity target;

    @UiThread
    public CourseMapActivity_ViewBinding(CourseMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseMapActivity_ViewBinding(CourseMapActivity target, View source) {
        this.target = target;

        // Throws if the layout has no map_view, or if that view is not a MapView.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseMapActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
