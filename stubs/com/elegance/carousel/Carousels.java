package com.elegance.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Replacement for the carousel view of com.elegance.carousel (not served by Maven Central): shows
 * the views it is given one after another, moving on every interval while started.
 */
public class Carousels extends ViewFlipper {

    public Carousels(Context context) {
        super(context);
    }

    public Carousels(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows these views in turn, intervalMs apart, starting at the first.
     */
    public void setViews(List<? extends View> views, int intervalMs) {
        clear();
        for (View view : views) {
            addView(view);
        }
        setFlipInterval(intervalMs);
        startCarouse();
    }

    /** Moves on only while there is more than one view. */
    public void startCarouse() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopCarouse() {
        stopFlipping();
    }

    /** Stops and drops every view. */
    public void clear() {
        stopFlipping();
        removeAllViews();
    }

    /** The height the carousel is laid out with, in pixels. */
    public int getHeightSpec() {
        // Before layout getHeight is 0, so the layout height is used; MATCH_PARENT and
        // WRAP_CONTENT are negative and give 0.
        return getHeight() > 0 ? getHeight() : getLayoutParams() == null ? 0 : Math.max(getLayoutParams().height, 0);
    }
}
