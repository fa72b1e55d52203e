/*
 * Binds KKStoreFragment's tab indicator and ViewPager to its fields, found by id, and clears them
 * on unbind. A fragment has no window of its own, so the root view is always supplied by the
 * caller. Calling unbind a second time throws.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ViewPagerIndicator;

public class KKStoreFragment_ViewBinding implements Unbinder {
    private KKStoreFragment target;

    /**
     * source is the fragment's inflated view; both ids must exist under it with matching types, or
     * the lookup throws.
     */
    @UiThread
    public KKStoreFragment_ViewBinding(KKStoreFragment target, View source) {
        this.target = target;

        target.mVpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'mVpIndicator'", ViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KKStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.mVpIndicator = null;
        target.mViewPager = null;
    }
}
