/*
 * Clips the normal ImageView drawing to a centred circle on each frame.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar image clipped to the largest circle centred in the view; the picture fills it
 * (centre crop).
 */
public class CircularImage extends ImageView {

    private final Path clip = new Path();

    public CircularImage(Context context) {
        this(context, null);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super reads the attributes, so this scale type overrides one given in XML.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Rebuilt on each draw so size changes apply. For example, a 200x160 view gives a circle
        // of radius 80 at (100, 80).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
