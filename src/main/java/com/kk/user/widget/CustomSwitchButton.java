/*
 * Draws a custom switch on a CompoundButton, whose click handling toggles the checked state and
 * notifies its listener; only the look is custom here.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

/**
 * On/off switch drawn as a rounded track with a round thumb, right and coloured when checked.
 * A tap toggles it and reports through OnCheckedChangeListener; setSwitchClickable(false) stops
 * taps from toggling it while setChecked still works.
 */
public class CustomSwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public CustomSwitchButton(Context context) {
        this(context, null);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable by default so a tap toggles it; setSwitchClickable turns this off and on.
        setClickable(true);
    }

    public void setSwitchClickable(boolean clickable) {
        setClickable(clickable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = DensityUtils.dpTopx(getContext(), 44) + getPaddingLeft() + getPaddingRight();
        int height = DensityUtils.dpTopx(getContext(), 24) + getPaddingTop() + getPaddingBottom();
        // The size is 44x24dp plus padding, which resolveSize lets the parent's spec override.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so CompoundButton's own text and button drawable are never
        // painted.
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;
        paint.setColor(isChecked() ? getResources().getColor(R.color.public_primary_color) : 0xFFDDDDDD);
        canvas.drawRoundRect(track, radius, radius, paint);
        // For example, a 72px high track gives radius 36 and inset 5.4, so the thumb's radius is
        // 30.6 and it sits inside the rounded ends.
        float inset = radius * 0.15f;
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
