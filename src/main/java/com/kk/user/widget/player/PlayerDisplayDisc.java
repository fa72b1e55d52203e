/*
 * Draws a progress ring with a progress count and a "/max" label in its middle. Colors, sizes, max
 * and style come from RoundProgressBar attributes. setProgress clamps and redraws; onDraw draws a
 * faint full circle, an arc for progress/max starting at the top, a filled disc when style is 1,
 * and then the two text parts.
 */
package com.kk.user.widget.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.kk.user.R;

/**
 * 描述：实现圆环的效果
 */

public class PlayerDisplayDisc extends View {

    private Paint paint = new Paint();
    private RectF arcRect = new RectF();
    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private boolean showText;

    private int style;
    private int progress;

    public PlayerDisplayDisc(Context context) {
        this(context, null);
    }

    public PlayerDisplayDisc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerDisplayDisc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in the RoundProgressBar styleable array; missing ones
        // fall back to the resource colors, 14sp text, 5dp ring width, max 100 and style 0.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = mTypedArray.getColor(1, getResources().getColor(R.color.white));
        circleProgressColor = mTypedArray.getColor(2, getResources().getColor(R.color.coure_player_orange));
        textColor = mTypedArray.getColor(5, getResources().getColor(R.color.public_text_orange));
        textSize = mTypedArray.getDimension(7, sp2px(getContext(), 14));
        roundWidth = mTypedArray.getDimension(3, dip2px(getContext(),5));
        max = mTypedArray.getInteger(0, 100);
        showText = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(4, 0);
        mTypedArray.recycle();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 is 7.5 +
        // 0.5 = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width serves as both center coordinates, so the ring's size and position depend
        // on width only, not on height.
        int centerX = getWidth() / 2;

        // Width 200 with roundWidth 10 gives center 100 and radius 90; the stroke is roundWidth/2
        // wide.
        float radius = centerX - roundWidth;

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth/2);
        paint.setAntiAlias(true);  //消除锯齿
        paint.setAlpha(80);
        canvas.drawCircle(centerX, centerX, radius, paint); //画出圆环

        paint.setStrokeWidth(roundWidth/2);
        paint.setColor(circleProgressColor);
        arcRect.set(centerX - radius, centerX - radius, centerX
                + radius, centerX + radius);
        paint.setAlpha(80);
        switch (style) {
            case 0: {
                paint.setStyle(Paint.Style.STROKE);
                // A max of 0 draws a zero sweep instead of dividing by zero.
                if(max == 0){
                    canvas.drawArc(arcRect, -90, 0, false, paint);
                }else {
                    // The sweep is an integer number of degrees, clockwise from -90 (the top):
                    // progress 25 of max 100 gives 90 degrees.
                    canvas.drawArc(arcRect, -90, 360 * progress / max, false, paint); //根据进度画圆弧
                }
                break;
            }
            case 1: {
                paint.setStyle(Paint.Style.STROKE);
                if(max == 0){
                    canvas.drawArc(arcRect, -90, 0, false, paint);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // Style 1 adds a filled disc of radius centerX - 2 * roundWidth inside the
                    // ring, 80 with the numbers above; a style other than 0 or 1 draws no arc.
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, centerX - roundWidth * 2, paint);
                }else {
                    canvas.drawArc(arcRect, -90, 360 * progress / max, false, paint); //根据进度画圆弧
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, centerX - roundWidth * 2, paint);   //画实心

                }
                break;
            }
        }


        paint.setStrokeWidth(0);
        paint.setColor(style ==0?textColor:Color.WHITE);
        paint.setTextSize(textSize+sp2px(getContext(),4));
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC)); //设置字体
        // The two widths used to place the count and the label around the center are measured at
        // different sizes: finisWidth for the count at textSize + 4sp, and textWidth for "/max" at
        // textSize. The count itself is then drawn larger, at textSize + 18sp.
        float finisWidth = paint.measureText(progress+"");

        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC)); //设置字体
        float textWidth = paint.measureText("/"+max);

        paint.setTextSize(textSize+sp2px(getContext(), 18));
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC)); //设置字体
        // A progress of 0 shows "-- " instead of a number; the baselines sit at centerX +
        // textSize/2, near the vertical middle of the ring.
        if(progress==0){
            canvas.drawText("-- ", centerX - (finisWidth+textWidth)/2, textSize / 2 + centerX, paint); // 画出进度
        }else{
            canvas.drawText(progress+"", centerX -(finisWidth+textWidth)/2 - finisWidth/2, textSize / 2 + centerX, paint); // 画出进度
        }

        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC)); //设置字体

        // With max 0 the label reads " / --". Otherwise a count below 10 places the label after
        // finisWidth and a larger one after textWidth; setProgress rejects negatives, so the two
        // branches cover every stored value.
        if (max == 0){
            canvas.drawText(" / --", centerX - (finisWidth+textWidth)/2 + textWidth, centerX + textSize / 2, paint);
        }else{
            if(progress < 10){
                canvas.drawText(" /"+max, centerX - (textWidth+finisWidth)/2 + finisWidth , centerX + textSize / 2, paint);
            }else if(progress >= 10){
                canvas.drawText(" /"+max, centerX - (finisWidth+textWidth)/2 + textWidth, centerX + textSize / 2, paint);
            }

        }
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // Neither redraws nor clamps the current progress; the new max shows on the next draw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max, so the following check always passes;
        // postInvalidate lets this be called off the UI thread.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * This and the other color, text and width setters only store the value, which appears after
     * the next redraw, for example one triggered by setProgress.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
