/*
 * Colors an activity's status bar. On API 21 and up it sets the window's status bar color
 * directly. On API 19 and 20 it instead adds a plain view, as tall as the system status_bar_height
 * dimension, to the content frame and fills it with the color. A color of -1 selects the
 * half-transparent black default, which is what compat always passes.
 */
package com.kk.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏工具类
 */
public class StatusBarHelper {

    /**
     * ARGB hex: black with alpha 0x80, about half opacity.
     */
    private static final int defaultStatusBarColor = Color.parseColor("#80000000");


    /**
     * Set the activity status bar color
     * @param color
     * @param activity
     */
    private static void setStatusBarColor2(Activity activity, int color) {
        // Below API 19 neither branch runs and the bar is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // -1 is also the int value of opaque white, so white maps to the default color.
            if (color == -1){
                activity.getWindow().setStatusBarColor(defaultStatusBarColor);
            } else {
                activity.getWindow().setStatusBarColor(color);
            }
        } else if(	Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //set statusbar
            int mStatusBarColor = defaultStatusBarColor;
            ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
            //Next, create a view simulating the status bar
            View statusBarView = new View(activity);

            //Set the layout parameters
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight(activity));

            if(color == -1) {
                statusBarView.setBackgroundColor(mStatusBarColor);
            } else {
                statusBarView.setBackgroundColor(color);
            }
            // Each call adds one more view to the content frame.
            decorView.addView(statusBarView, lp);
        }

    }

    public static void compat(Activity activity) {
        setStatusBarColor2(activity, -1);
    }



    /**
     * Get the status bar height
     * @param context
     * @return
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent,
        // which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
