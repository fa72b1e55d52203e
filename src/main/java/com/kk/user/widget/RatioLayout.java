/*
 * Rewrites both measure specs to exact sizes before the normal FrameLayout measuring, so children
 * are laid out inside the fixed-ratio box.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose height follows its width at 16:9 (a video thumbnail or a notice picture), e.g.
 * 360px wide gives 202px high. Without a known width it measures as a plain FrameLayout.
 */
public class RatioLayout extends FrameLayout {

    private static final float RATIO = 9f / 16f;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST width is treated as exact, so the frame always takes the full width it is
        // offered.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates: 360 * 0.5625 = 202.5 becomes 202.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * RATIO), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
