/*
 * Shows short toasts through an application context stored once by init.
 */
package com.kk.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 以应用 Context 弹短 Toast，在 KKApplication 中 init。
 */
public class ToastUtils {
    /**
     * Null until init runs; showToast before init passes a null context to Toast.makeText.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(CharSequence text) {
        // Toast.makeText needs a thread with a Looper, so call it from the main thread.
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }
}
