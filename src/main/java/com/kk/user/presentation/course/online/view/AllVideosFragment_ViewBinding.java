package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

/**
 * Binds AllVideosFragment's list view and placeholder view by id from the given root view, and
 * fails during construction if either is missing or has the wrong type. unbind clears those fields
 * and the reference to the fragment. It may run only once, because a second call throws
 * IllegalStateException.
 */
public class AllVideosFragment_ViewBinding implements Unbinder {
    private AllVideosFragment target;

    @UiThread
    public AllVideosFragment_ViewBinding(AllVideosFragment target, View source) {
        this.target = target;

        target.mAllVieoRecycle = Utils.findRequiredViewAsType(source, R.id.allVieoRecycle, "field 'mAllVieoRecycle'", KKPullToRefreshView.class);
        target.allVideoDefuat = Utils.findRequiredViewAsType(source, R.id.all_video_defuat, "field 'allVideoDefuat'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllVideosFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call fails at the check above.
        this.target = null;

        target.mAllVieoRecycle = null;
        target.allVideoDefuat = null;
    }
}
