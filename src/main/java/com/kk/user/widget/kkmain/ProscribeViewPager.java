/*
 * A ViewPager whose swiping can be switched off: while the static flag is false it neither
 * intercepts nor handles touch events, so the user cannot drag between pages. Because the flag is
 * static, the setter on any one instance turns paging on or off for every instance at once.
 */
package com.kk.user.widget.kkmain;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ProscribeViewPager extends ViewPager {

    // Shared by all instances
    public static boolean pagingEnabled = true;

    public ProscribeViewPager(@NonNull Context context) {
        super(context);
    }

    public ProscribeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e(ProscribeViewPager.class.getSimpleName(),"onTouchEvent");
        // Short-circuits when disabled, so the superclass never sees the event and false is
        // returned, leaving the touch unconsumed by the pager.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(ProscribeViewPager.class.getSimpleName(),"onInterceptTouchEvent");
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * Writes the static field, so this changes the behaviour of every pager, not just the one it
     * is called on.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
