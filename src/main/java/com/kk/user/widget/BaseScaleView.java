/*
 * Maps the scroll position to a ruler value. Value v lies v - mMin margins from the start, and
 * scrollX puts the centred value under the view's middle. Every scroll passes through the clamped
 * scrollTo, and onScrollChanged turns it into a value that is reported only when it changes.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * 刻度尺：刻度 mMin..mMax 等距排开，视图正中的刻度就是当前值；值变化时回调 OnScaleScrollListener。
 * 设监听时先报当前值。子类负责测量、绘制和拖动。
 */
public abstract class BaseScaleView extends View {

    public interface OnScaleScrollListener {
        void onScaleScroll(int scale);
    }

    protected int mMin = 0;
    protected int mMax = 500;
    /** 相邻刻度的间距(px) */
    protected int mScaleMargin;
    /** 中线的颜色 */
    protected int mColor = 0xFFEA5500;
    /** 能否拖动 */
    protected boolean mSlide = true;
    /** 定位时用的视图宽度：布局前取 setDefaultNumber 给的宽度 */
    protected int mViewWidth;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Scroller mScroller;
    private OnScaleScrollListener mListener;
    /**
     * Sentinel for "no value yet", so the first scroll always reports and setOnScrollListener
     * replays nothing before it.
     */
    private int mLastScale = Integer.MIN_VALUE;

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp between marks, for example 30px at density 3.
        mScaleMargin = (int) (10 * getResources().getDisplayMetrics().density);
        mScroller = new Scroller(context);
    }

    /** The listener hears the value already shown at once, then each change. */
    public void setOnScrollListener(OnScaleScrollListener listener) {
        mListener = listener;
        if (listener != null && mLastScale != Integer.MIN_VALUE) {
            listener.onScaleScroll(mLastScale);
        }
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setSlide(boolean slide) {
        mSlide = slide;
    }

    /**
     * 把刻度 number 移到宽 width 的视图正中
     */
    public void setDefaultNumber(int number, int width) {
        mViewWidth = width;
        // Stops any fling first, or computeScroll would move the ruler away from the number just
        // set.
        mScroller.forceFinished(true);
        scrollTo(scrollFor(number), 0);
    }

    /** 刻度 scale 居中时的 scrollX */
    protected int scrollFor(int scale) {
        // For example, with mMin 0, margin 30 and width 1080, scale 170 gives 170 * 30 - 540 =
        // 4560, and scaleAt(4560) rounds 5100 / 30 back to 170.
        return (scale - mMin) * mScaleMargin - mViewWidth / 2;
    }

    /** scrollX 为 scroll 时居中的刻度 */
    protected int scaleAt(int scroll) {
        return mMin + Math.round((scroll + mViewWidth / 2f) / mScaleMargin);
    }

    /** 滚动限制在 mMin..mMax 之内 */
    @Override
    public void scrollTo(int x, int y) {
        // Clamping here covers every path, including each fling animation step.
        super.scrollTo(Math.max(scrollFor(mMin), Math.min(x, scrollFor(mMax))), y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scale = scaleAt(l);
        if (scale != mLastScale) {
            mLastScale = scale;
            if (mListener != null) {
                mListener.onScaleScroll(scale);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centred value is read with the old width before mViewWidth changes, so the same
        // value stays centred after a resize.
        int scale = scaleAt(getScrollX());
        mScroller.forceFinished(true);
        mViewWidth = w;
        scrollTo(scrollFor(scale), 0);
    }

    /**
     * 手指抬起后以速度 velocityX 甩动，终点对齐到最近的刻度
     */
    protected void fling(int velocityX) {
        // Velocity is negated because a finger moving left must scroll towards higher values.
        mScroller.fling(getScrollX(), 0, -velocityX, 0, scrollFor(mMin), scrollFor(mMax), 0, 0);
        // Snaps the end point to a whole mark so the ruler never stops between values.
        mScroller.setFinalX(scrollFor(scaleAt(mScroller.getFinalX())));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }
}
