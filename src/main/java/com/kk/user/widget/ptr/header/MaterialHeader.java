/*
 * Draws a CircularProgressDrawable ring and acts as a PtrUIHandler. During PREPARE,
 * onUIPositionChange sets the ring's trim, arrow and rotation from how far the header is pulled.
 * onUIRefreshBegin spins the ring, onUIRefreshComplete stops it and scales the view to zero, and
 * onUIReset restores the scale and clears the ring.
 */
package com.kk.user.widget.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

import com.kk.common.utils.DensityUtils;
import com.kk.user.widget.ptr.PtrFrameLayout;
import com.kk.user.widget.ptr.PtrUIHandler;

/**
 * Material 风格的下拉刷新头: a ring that grows with the pull, spins while refreshing and shrinks
 * away when the refresh completes.
 */
public class MaterialHeader extends View implements PtrUIHandler {

    private static final int SHRINK_DURATION = 200;
    private final CircularProgressDrawable drawable;
    private final int ringSize;

    public MaterialHeader(Context context) {
        super(context);
        // Ring side in px, from 40 dp. It sets both the measured height (padding added) and the
        // drawn bounds.
        ringSize = DensityUtils.dpTopx(context, 40);
        drawable = new CircularProgressDrawable(context);
        drawable.setStyle(CircularProgressDrawable.DEFAULT);
        // Together with verifyDrawable, this lets the spinning drawable's invalidations redraw
        // this view.
        drawable.setCallback(this);
    }

    public void setColorSchemeColors(int[] colors) {
        drawable.setColorSchemeColors(colors);
    }

    /** The frame keeps the header down while the ring shrinks after a refresh. */
    public void setPtrFrameLayout(PtrFrameLayout frame) {
        // The hold time equals the shrink animation, so the header closes just as the ring has
        // shrunk away.
        frame.setCompleteHoldTime(SHRINK_DURATION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                ringSize + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the ring horizontally, just below the top padding.
        int left = (getWidth() - ringSize) / 2;
        drawable.setBounds(left, getPaddingTop(), left + ringSize, getPaddingTop() + ringSize);
        drawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Cancels a shrink still running and undoes its scale, so the next pull shows a full-size
        // ring.
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        drawable.stop();
        drawable.setStartEndTrim(0f, 0f);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        drawable.setArrowEnabled(true);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        drawable.setArrowEnabled(false);
        drawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        drawable.stop();
        animate().scaleX(0f).scaleY(0f).setDuration(SHRINK_DURATION);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, int offset, int headerHeight) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && headerHeight > 0) {
            // Pull progress, capped at 1. An offset of 60 against a headerHeight of 120 gives 0.5:
            // an arc to 0.4 of the ring, a half-size arrow and a progress rotation of 0.25.
            float percent = Math.min(1f, offset * 1f / headerHeight);
            drawable.setStartEndTrim(0f, 0.8f * percent);
            drawable.setArrowScale(percent);
            drawable.setProgressRotation(0.5f * percent);
        }
        invalidate();
    }
}
