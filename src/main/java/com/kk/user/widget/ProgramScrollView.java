/*
 * A ScrollView that forwards every change of scroll position to one optional listener, after its
 * own handling has run.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 训练计划页的ScrollView: tells its listener each scroll change.
 */
public class ProgramScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ProgramScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The super call runs first, so the view's own scroll state is updated before the listener
        // sees the new and old offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
