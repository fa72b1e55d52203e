/*
 * Ignores finger input on itself, while its children still receive their touches.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不能手动滑动的ScrollView: the finger does not scroll it; only the code does (smoothScrollBy).
 */
public class MyNoScrollView extends ScrollView {

    public MyNoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets taps reach the children. Scrolling from code is unaffected.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
