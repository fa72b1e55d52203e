/*
 * Hides the soft keyboard for an Activity's window.
 */
package com.kk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 收起当前焦点（没有焦点时为窗口）上的软键盘。
     */
    public static void dismissSoftKeyBoard(Activity activity) {
        // The decor view belongs to the same window, so its token still works when nothing has
        // focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the call is skipped.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
