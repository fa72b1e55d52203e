/*
 * Makes a RelativeLayout measure itself and its children as a square whose side is the width it is
 * given. The height spec passed in has no effect on the final size.
 */
package com.kk.user.presentation.common.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First settles this view's own width from the parent's width spec.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The width spec is passed for both dimensions, so with an exact width of 300px the layout
        // also becomes 300px tall, whatever the height spec asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
