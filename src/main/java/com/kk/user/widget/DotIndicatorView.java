/*
 * Draws a row of page dots centred horizontally. setCount sets how many dots there are and returns
 * the highlight to the first, setCurrent moves the highlight, and both redraw. Dot radius and gap
 * are fixed at construction from 3dp and 8dp.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kk.common.utils.DensityUtils;

/**
 * 圆点指示器: one dot per page, centred in a row, the current page's dot opaque white.
 */
public class DotIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int gap;
    private int count;
    private int current;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtils.dpTopx(context, 3);
        gap = DensityUtils.dpTopx(context, 8);
    }

    public void setCount(int count) {
        this.count = count;
        current = 0;
        invalidate();
    }

    public void setCurrent(int index) {
        current = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height asks for one dot's diameter plus vertical
        // padding, resolved against the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(2 * radius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Left edge of the whole row plus one radius gives the first centre. For example, width
        // 300, count 3, radius 9 and gap 24 give (300 - 54 - 48) / 2 + 9 = 108, then 150 and 192,
        // so the middle dot lands on the view centre.
        float x = (getWidth() - count * 2 * radius - (count - 1) * gap) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Alpha 0x80 makes the dots of the other pages half-transparent.
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
