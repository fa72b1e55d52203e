/*
 * Binds KKStoreActivity's fragment container, found by id, to its field and releases it on unbind.
 * Without a source view, the search starts at the window's decor view. unbind is allowed once
 * only.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class KKStoreActivity_ViewBinding implements Unbinder {
    private KKStoreActivity target;

    @UiThread
    public KKStoreActivity_ViewBinding(KKStoreActivity target) {
        // The decor view is the window's root, so the container is found anywhere in the content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KKStoreActivity_ViewBinding(KKStoreActivity target, View source) {
        this.target = target;

        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KKStoreActivity target = this.target;
        // A null target means unbind already ran; the reference is cleared before the field, so
        // repeated calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment = null;
    }
}
