/*
 * Abstract click listener that drops repeated taps and forwards the rest to onKKClick. Unlike
 * DensityUtils.isFastClick, each instance keeps its own window, so separate buttons with separate
 * listeners never block each other.
 */
package com.kk.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：距上次放行的点击不足 500ms 的点击被丢弃，其余交给 onKKClick。
 */
public abstract class KKClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * Final so subclasses cannot bypass the interval check; they implement onKKClick instead.
     */
    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Dropped clicks leave lastClickTime unchanged, so the 500ms window counts from the last
        // click that was passed on.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) return;
        lastClickTime = now;
        onKKClick(v);
    }

    protected abstract void onKKClick(View v);
}
