/*
 * Forwards to SpannableUtils.formatColor; a range outside the text makes setSpan throw.
 */
package com.kk.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

public class SpanColorHelper {

    /**
     * text 的 [start, end) 一段着上颜色资源 colorRes。
     */
    public static SpannableStringBuilder formatColor(Context context, String text, int colorRes, int start, int end) {
        return SpannableUtils.formatColor(context, text, colorRes, start, end);
    }
}
