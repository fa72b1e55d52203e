/*
 * Restyles NumberPicker's internal text field at the moment it is added.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * 系统 NumberPicker，数字用深色 20sp，与旁边的单位文字一致。
 */
public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // NumberPicker adds its EditText child through addView while building itself, so this hook
        // catches it. setTextSize here is in sp.
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(0xFF333333);
            ((EditText) child).setTextSize(20);
        }
    }
}
