/*
 * Draws a horizontal ruler whose scale values run from mMin to mMax, mScaleMargin pixels apart,
 * and moves it by scrolling the view's content. Drags call scrollBy, and a release hands the
 * finger's velocity to fling. onDraw paints only the ticks near the visible range, plus an
 * indicator line that follows the scroll. Touch handling applies only while mSlide is set.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * 横向刻度尺：每 10 格一根长刻度、5 格一根中刻度，正中一条 mColor 色的指示线；左右拖动选值。
 */
public class HorizontalScaleScrollView extends BaseScaleView {

    private float mLastX;
    private VelocityTracker mTracker;

    public HorizontalScaleScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(0xFFBBBBBB);
        mPaint.setStrokeWidth(density);
        // Only scales around the visible window are drawn, widened by one on each side and clamped
        // to mMin..mMax, so a long ruler costs little per frame.
        int first = Math.max(mMin, scaleAt(getScrollX() - mViewWidth / 2) - 1);
        int last = Math.min(mMax, scaleAt(getScrollX() + getWidth() - mViewWidth / 2) + 1);
        for (int i = first; i <= last; i++) {
            float x = (i - mMin) * mScaleMargin;
            // Multiples of 10 reach half the height, other multiples of 5 reach 35% and the rest
            // 20%. For example, 20 gives 0.5, 15 gives 0.35 and 17 gives 0.2.
            float length = height * (i % 10 == 0 ? 0.5f : i % 5 == 0 ? 0.35f : 0.2f);
            canvas.drawLine(x, 0, x, length, mPaint);
        }
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(2 * density);
        // Adding getScrollX keeps the indicator at the same screen position while the content
        // scrolls beneath it.
        float center = getScrollX() + mViewWidth / 2f;
        canvas.drawLine(center, 0, center, height * 0.7f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSlide) {
            return super.onTouchEvent(event);
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as a scroll view or pager from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch stops a running fling so the ruler stays under the finger.
                mScroller.forceFinished(true);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Content follows the finger: moving 10px to the right gives scrollBy(-10).
                scrollBy(Math.round(mLastX - event.getX()), 0);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second. The tracker is then recycled, and a new one is
                // obtained on the next event.
                mTracker.computeCurrentVelocity(1000);
                fling((int) mTracker.getXVelocity());
                mTracker.recycle();
                mTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
