/*
 * Dialog click callbacks with empty defaults, so callers override only the positive, negative or
 * item click they need.
 */
package com.kk.user.core.listener;

import android.content.DialogInterface;

/**
 * 弹框的点击事件
 */
public abstract class DialogClickListener {
    public void onItemClick(DialogInterface dialog, int which) {
        // do nothing
    }
    public void onPostiveClick(DialogInterface dialog, int which) {
        // do nothing
    }
    public void onNagetiveClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
