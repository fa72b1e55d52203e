/*
 * Draws a circular progress ring: a full grey track and, over it, an arc in the app's primary
 * color. The arc starts at 12 o'clock and sweeps clockwise in proportion to progress over max. The
 * max, color, ring width and text size come from the CircleProgressBarView styleable attributes.
 * Only setProgress triggers a redraw; the other setters take effect on the next draw.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.kk.user.R;

public class CircleProgressBarView extends View {
    //定义画笔
    private Paint paint = new Paint();
    //定义圆圈的大小宽度
    private float roundWidth;
    //定义圆圈的颜色
    private int roundColor;
    //进度的最大值
    private int max;
    private float textSize;
    /**
     * Can exceed max or be fractional; the sweep is drawn as given, with no clamping.
     */
    private double progress;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarView);
        // Attributes are read by index: 0 is max (default 100), 1 is track color, 2 is ring width
        // (default 10), 3 is text size (default 14).
        roundColor = mTypedArray.getColor(1, 0xffd7d7d7);
        textSize = mTypedArray.getDimension(3, 14);
        roundWidth = mTypedArray.getDimension(2, 10);
        max = mTypedArray.getInteger(0, 100);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The y centre also uses the width, so the ring is sized from the width and fits only a
        // view at least as tall as it is wide.
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Pulling the radius in by half the stroke keeps the whole stroke inside the view; e.g.
        // width 200 and ring width 10 give centre 100 and radius 95.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        //画出最外圈的圆环
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT); //设置字体
        int percent = (int) (((double) progress / (double) max) * 100); //中间的进度百分比
        float textWidth = paint.measureText(""); //测量字体宽度

        paint.setColor(getResources().getColor(R.color.public_primary_color)); //设置进度的颜色
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        // -90 starts at 12 o'clock; e.g. progress 25 with max 100 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(oval, -90, (float) (360*progress/max), false, paint); //根据进度画圆弧
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getRoundColor() {
        return roundColor;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * The only setter that calls invalidate, so the ring redraws right after progress changes.
     */
    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }
}
