/*
 * Reads the system navigation bar height from the platform's dimension resources and builds a
 * User-Agent text from the app version and Build fields.
 */
package com.kk.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * 系统栏高度与请求头中的 User-Agent。
 */
public class BarUtils {

    /**
     * 系统 navigation_bar_height 的像素值，没有该尺寸时为 0。
     */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 形如 KKUSER-1.0/Android/9/brand/model。
     */
    public static String getUser_Agent(Context context) {
        return "KKUSER-" + AppInfo.getVersionName(context) + "/Android/" + Build.VERSION.RELEASE
                + "/" + Build.BRAND + "/" + Build.MODEL;
    }
}
