/*
 * Shows the dialog_loading layout in a dialog styled by LoadingDialogStyle. Callers show and
 * dismiss it.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;

import com.kk.user.R;

/**
 * 转圈的小弹框（dialog_loading），由调用方 show/dismiss。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
    }
}
