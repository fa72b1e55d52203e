/*
 * Forwards each scroll change to a single listener after ScrollView has handled it.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听滑动距离的ScrollView: tells its listener the scroll position (px from the top) on each move.
 */
public class MyDistanceScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public MyDistanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new vertical offset t is passed on. The horizontal offset and the old
            // values are dropped.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int y);
    }
}
