/*
 * Text styling helpers. ChangeColor and ChangeColorAndBigSize wrap one %-delimited segment in HTML
 * tags through highlight and parse it with Html.fromHtml. formatString builds spans directly and
 * styles every marked segment. The remaining methods count control characters, strip non-digits
 * and detect Chinese characters.
 */
package com.kk.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 文字着色与放大。文字中用 % 标出要突出的一段，例如 "剩余调课次数：%2%次"。
 */
public class SpannableUtils {

    /**
     * 按 % 分段给一段着色：colfrom 0 为 "红%普通" 的第一段，1 为 "普通%红%普通" 的中间段，
     * 2 为 "普通%红" 的第二段；段数不够或其他 colfrom 时原样显示。
     */
    public static Spanned ChangeColor(String sourceText, String color, int colfrom) {
        // color goes into the tag as given, so it must be a value the HTML font tag accepts.
        return highlight(sourceText, "<font color=" + color + ">", "</font>", colfrom);
    }

    /**
     * 同 ChangeColor，着色的一段同时放大（&lt;big&gt;）。
     */
    public static Spanned ChangeColorAndBigSize(String sourceText, String color, int colfrom) {
        return highlight(sourceText, "<font color=" + color + "><big>", "</big></font>", colfrom);
    }

    private static Spanned highlight(String text, String open, String close, int colfrom) {
        // The -1 limit keeps trailing empty parts: "left %2% times" splits into ["left ", "2", "
        // times"], and "a%b%" into three parts.
        String[] p = text.split("%", -1);
        String html = text;
        // For the example above, colfrom 1 wraps "2"; with too few parts, html stays the original
        // text, % signs included.
        if (colfrom == 0 && p.length > 1) html = open + p[0] + close + p[1];
        else if (colfrom == 1 && p.length > 2) html = p[0] + open + p[1] + close + p[2];
        else if (colfrom == 2 && p.length > 1) html = p[0] + open + p[1] + close;
        return Html.fromHtml(html);
    }

    /**
     * [start, end) 一段着上颜色资源 colorRes。
     */
    public static SpannableStringBuilder formatColor(Context context, String text, int colorRes, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Typing at either edge of an EXCLUSIVE_EXCLUSIVE span does not extend it.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 去掉 % 标记后显示到 view：标出的各段（没有标记时整段）着 color 色、按 proportion 倍放大并用 Typeface 样式 style。
     */
    public static void formatString(TextView view, String text, String color, float proportion, int style) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] parts = text.split("%", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            // Marked segments sit at odd indexes: "Ran %5% km" gives ["Ran ", "5", " km"] and only
            // "5" is styled; text without % is one part, styled whole.
            if (parts.length == 1 || i % 2 == 1) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // proportion scales relative to the view's size, so 1.5 draws the segment one and
                // a half times larger.
                builder.setSpan(new RelativeSizeSpan(proportion), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(style), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(builder);
    }

    /**
     * 控制字符（换行、回车、制表等）的个数，用来判断动态文字是否需要折叠。
     */
    public static int countCtrl(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isISOControl(text.charAt(i))) count++;
        }
        return count;
    }

    public static String filterUnNumber(String text) {
        return FilterUtil.filterUnNumber(text);
    }

    public static boolean isContainsChineseChar(String text) {
        // (?s) lets . cross line breaks, so a Chinese character after a newline is still found.
        return text != null && text.matches("(?s).*[\\u4e00-\\u9fa5].*");
    }
}
