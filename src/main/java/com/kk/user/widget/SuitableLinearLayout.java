/*
 * Keeps a LinearLayout's bottom edge tied to the navigation bar by checking, on every layout pass,
 * whether the host activity's decor view is taller than the display. If it is not and bottom
 * padding exists, all padding is cleared; if it is, a redraw is requested. In both cases children
 * are then laid out with changed forced to true and the navigation bar height from BarUtils passed
 * as the bottom bound. The stored context must be an Activity, because the height helpers cast it.
 */
package com.kk.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.kk.common.utils.BarUtils;

public class SuitableLinearLayout extends LinearLayout {
    public SuitableLinearLayout(Context context) {
        this(context, null);
    }

    public SuitableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    public SuitableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
       // Checking getPaddingBottom first means setPadding runs only when there is padding left to
       // clear, rather than on every pass.
       if(!isOffset()){
           if(getPaddingBottom() != 0){
               setPadding(0,0,0,0);
           }
       }else{
           invalidate();
       }
        super.onLayout(true, l, t, r, BarUtils.getNavigationBarHeight(context));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    //根视图是否高于屏幕
    public boolean isOffset() {
        return getDecorViewHeight() > getScreenHeight();
    }

    //获取当前根视图的高度
    public int getDecorViewHeight() {
        // This is the height after the last layout of the window's decor view, so it reads 0
        // before that first layout.
        return ((Activity) context).getWindow().getDecorView().getHeight();
    }

    //获取当前屏幕高度
    public int getScreenHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        d.getMetrics(outMetrics);
        // heightPixels comes from the default display's metrics and is compared directly with the
        // decor view height in isOffset.
        return outMetrics.heightPixels;
    }
}
