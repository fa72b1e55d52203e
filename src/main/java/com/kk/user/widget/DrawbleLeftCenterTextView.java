/*
 * Draws the left compound drawable and the text centered together as one block, by shifting the
 * canvas right before TextView paints both.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawbleLeftCenterTextView extends TextView {

    public DrawbleLeftCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawbleLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawbleLeftCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left one;
        // without it the view draws as a plain TextView.
        Drawable[] drawable = getCompoundDrawables();
        if (drawable != null) {
            Drawable drawableLeft = drawable[0];
            if (drawableLeft != null) {
                TextPaint textPaint = getPaint();
                String text = getText().toString();
                float textWidth = textPaint.measureText(text);
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                // Example: width 300, text 100, drawable 24 and padding 6 give a block of 130 and
                // a shift of 85.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
