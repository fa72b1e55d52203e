/*
 * Sends debug-level messages to android.util.Log, under the tag KKBle or one the caller names.
 */
package com.kk.sport.ble;

import android.util.Log;

/**
 * Debug log of the BLE stack.
 */
public class LogUtil {

    private static final String TAG = "KKBle";

    public static void PrintMessage(String msg) {
        Log.d(TAG, msg);
    }

    public static void PrintMessage(String tag, String msg) {
        Log.d(tag, msg);
    }
}
