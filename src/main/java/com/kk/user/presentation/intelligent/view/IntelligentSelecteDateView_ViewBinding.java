/*
 * Binds the RecyclerView of an IntelligentSelecteDateView by id into its field, and unbind clears
 * it. Unbinding twice throws.
 */
package com.kk.user.presentation.intelligent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentSelecteDateView_ViewBinding implements Unbinder {
    private IntelligentSelecteDateView target;

    @UiThread
    public IntelligentSelecteDateView_ViewBinding(IntelligentSelecteDateView view) {
        // The view is its own lookup root.
        this(view, view);
    }

    @UiThread
    public IntelligentSelecteDateView_ViewBinding(IntelligentSelecteDateView target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IntelligentSelecteDateView target = this.target;
        // A second unbind throws here, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
