/*
 * Overrides measurement only, leaving scrolling to an enclosing view.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list that takes the full height of its groups and children, so that it lies inside
 * a scroll view (the training program page) and scrolls with it instead of by itself.
 */
public class MExpandable extends ExpandableListView {

    public MExpandable(Context context) {
        this(context, null);
    }

    public MExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // can hold. AT_MOST that large lets the list measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
