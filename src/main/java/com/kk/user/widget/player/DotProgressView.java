/*
 * Draws a horizontal dot-and-bar progress track: a start dot at the left, then totalProgress bar
 * segments, each ending in a dot. The first nowProgress segments and dots use the active colors,
 * the rest the inactive ones. Both setters call invalidate, so the next onDraw reflects the new
 * counts.
 */
package com.kk.user.widget.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kk.user.R;

public class DotProgressView extends View {

    int activeColor = 0xffff0000;
    int inactiveColor = 0xff000000;
    int dotSize = 1;
    int totalProgress = 5;
    int nowProgress = 1;
    Paint paint;

    public DotProgressView(Context context) {

        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public DotProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Attributes are read by their position in the DotProgressView styleable array, each
        // falling back to the default given here; dotSize is in pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotProgressView);
        activeColor = a.getColor(2, 0xea5500);
        inactiveColor = a.getColor(4, 0xff000000);
        dotSize = a.getDimensionPixelSize(0, 6);
        totalProgress = a.getInteger(3, 5);
        nowProgress = a.getInteger(1, 1);
        a.recycle();
    }

    public int getmTotalProgress() {
        return totalProgress;
    }

    public void setmTotalProgress(int mTotalProgress) {
        this.totalProgress = mTotalProgress;
        invalidate();
    }

    public int getmNowProgress() {
        return nowProgress;
    }

    public void setmNowProgress(int mNowProgress) {
        this.nowProgress = mNowProgress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Vertical offset that centers a bar dotSize tall, in integer pixels; height 30 with
        // dotSize 6 gives top 12.
        float top = (getMeasuredHeight() - dotSize) / 2;
        // width of one segment between two dots (integer division)
        float middleWidth = (getMeasuredWidth() - getHeight()) / totalProgress;
        // The start dot takes the active color as soon as nowProgress is above zero.
        if (nowProgress > 0) {
            paint.setColor(activeColor);
        } else {
            paint.setColor(inactiveColor);
        }
        // setAlpha after setColor replaces the color's own alpha, so each element is drawn at a
        // fixed alpha whatever alpha the attribute colors carry.
        paint.setAlpha(0x3c);
        canvas.drawCircle(getMeasuredHeight() / 2, getMeasuredHeight() / 2, dotSize / 2 - 1, paint);
        paint.setColor(activeColor);
        paint.setAlpha(0x3c);
        for (int i = 0; i < nowProgress; i++) {
            // With width 330, height 30 and totalProgress 5, middleWidth is (330 - 30) / 5 = 60,
            // so segment 0 spans x 15 to 75 and segment 4 ends at 315; a totalProgress of 0 throws
            // ArithmeticException in that division.
            canvas.drawRect(getMeasuredHeight() / 2 + middleWidth * i, top,
                    getMeasuredHeight() / 2 + middleWidth * i + middleWidth, top + dotSize, paint);
        }
        paint.setColor(inactiveColor);
        paint.setAlpha(0x14);
        for (int i = nowProgress; i < totalProgress; i++) {
            canvas.drawRect(getMeasuredHeight() / 2 + middleWidth * i, top,
                    getMeasuredHeight() / 2 + middleWidth * i + middleWidth, top + dotSize, paint);
        }
        paint.setColor(Color.parseColor("#EA5500"));
        paint.setAlpha(0x3c);
        for (int i = 0; i < nowProgress; i++) {
            // Dot i sits at the right end of segment i (x 75 for i = 0 in the example above); the
            // first nowProgress dots use a fixed orange and the rest white, independent of
            // activeColor and inactiveColor.
            canvas.drawCircle(getMeasuredHeight() / 2 + middleWidth * i + middleWidth, getMeasuredHeight() / 2, dotSize / 2 - 1, paint);
        }
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setAlpha(0x3c);
        for (int i = nowProgress; i < totalProgress; i++) {
            canvas.drawCircle(getMeasuredHeight() / 2 + middleWidth * i + middleWidth, getMeasuredHeight() / 2, dotSize / 2 - 1, paint);
        }
    }

}
