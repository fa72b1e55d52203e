/*
 * Draws five stars in one row: each is a grey star with the primary colour clipped over it in
 * proportion to the rating, so 3.5 gives three full stars and a left half. The star outline is
 * built once as a Path and reused for every star by translating the canvas. When touch is enabled,
 * an x position maps to a whole mark, which goes through setStar before the listener is told.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

/**
 * Five-star bar. setStar shows a value from 0 to 5 in half stars (e.g. a gym's stage 45 / 10 =
 * 4.5). While clickable and given a listener, a touch sets whole stars: the star under the finger
 * and all stars left of it, reported through OnRatingChangeListener.
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * The star edge in px (16dp) and the space after each star (4dp); both fix the size in
     * onMeasure and the mapping of touches to stars.
     */
    private final int starSize;
    private final int gap;
    private final int fillColor;
    /**
     * Always a multiple of 0.5 between 0 and 5, because setStar is the only place that sets it.
     */
    private float rating;
    private boolean mClickable = true;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(int mark);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = DensityUtils.dpTopx(context, 16);
        gap = DensityUtils.dpTopx(context, 4);
        fillColor = getResources().getColor(R.color.public_primary_color);
        // A five-pointed star inside a starSize square, its points on a circle around the centre.
        float r = starSize / 2f;
        // Ten points, 36 degrees apart, alternate between the outer radius r (even i) and the
        // inner radius 0.45r (odd i). The -PI/2 shift makes the first point straight up.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.45f;
            float x = r + (float) Math.cos(angle) * len;
            float y = r + (float) Math.sin(angle) * len;
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    /**
     * Values are kept between 0 and 5 and shown to the nearest half star.
     */
    public void setStar(float star) {
        // Example: 3.7 * 2 = 7.4 rounds to 7, giving 3.5; 6 clamps to 5 and -1 to 0.
        rating = Math.max(0, Math.min(COUNT, Math.round(star * 2) / 2f));
        invalidate();
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star reserves starSize + gap, including the gap after the last star, plus padding;
        // resolveSize then honours an exact or at-most size from the parent.
        int width = COUNT * (starSize + gap) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + gap), getPaddingTop());
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // fill is 1 for stars fully below the rating, 0.5 for a half star, and zero or
            // negative for the rest; a rating of 2.5 gives 1, 1, 0.5, -0.5, -1.
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                // A half star fills its left half.
                canvas.clipRect(0, 0, starSize * fill, starSize);
                paint.setColor(fillColor);
                canvas.drawPath(star, paint);
            }
            // Restoring undoes both the translation and the clip, so the next star starts from an
            // unclipped canvas.
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without clickability or a listener, touches get the normal View handling.
        if (!mClickable || listener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap is one slot: with 20px slots, x = 45px is slot 2, so mark 3.
            // Positions left of the first star clamp to 1 and positions past the last star clamp
            // to 5.
            int mark = Math.max(1, Math.min(COUNT, (int) (x / (starSize + gap)) + 1));
            // Only a change of mark redraws and notifies, so a drag within one star reports once.
            if (mark != rating) {
                setStar(mark);
                listener.onRatingChange(mark);
            }
        }
        // Consuming the event keeps the MOVE and UP events coming to this view.
        return true;
    }
}
