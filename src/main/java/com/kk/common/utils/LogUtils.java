/*
 * Logs error and info messages under a fixed tag or a caller's tag.
 */
package com.kk.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "KKUser";

    public static void info(String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
