/*
 * Lets a pull start only when the content view exists and cannot scroll any further toward its
 * top.
 */
package com.kk.user.widget.ptr;

import android.view.View;

/**
 * 判断内容是否可以下拉: a pull may start only when the content cannot scroll further up.
 */
public class PtrContentChecker {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
