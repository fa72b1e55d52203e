/*
 * Binds the fragment's promRecyclerView field to the GridView with id promRecyclerView found in
 * the given source view, failing at once if that view is missing or has another type. unbind
 * clears the field again.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PromotedVideosFragment_ViewBinding implements Unbinder {
    private PromotedVideosFragment target;

    @UiThread
    public PromotedVideosFragment_ViewBinding(PromotedVideosFragment target, View source) {
        this.target = target;

        target.promRecyclerView = Utils.findRequiredViewAsType(source, R.id.promRecyclerView, "field 'promRecyclerView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotedVideosFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promRecyclerView = null;
    }
}
