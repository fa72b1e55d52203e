/*
 * Butter Knife view binding for ExclusiveCommunityActivity. It fills the activity's
 * pull-to-refresh list field from the view tree, and clears it again when unbind is called.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class ExclusiveCommunityActivity_ViewBinding implements Unbinder {
    private ExclusiveCommunityActivity target;

    @UiThread
    public ExclusiveCommunityActivity_ViewBinding(ExclusiveCommunityActivity target) {
        // With no root given, the window's decor view is the search root, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExclusiveCommunityActivity_ViewBinding(ExclusiveCommunityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if allVieoRecycle is missing or is not a
        // KKPullToRefreshView.
        target.mAllVieoRecycle = Utils.findRequiredViewAsType(source, R.id.allVieoRecycle, "field 'mAllVieoRecycle'", KKPullToRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExclusiveCommunityActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllVieoRecycle = null;
    }
}
