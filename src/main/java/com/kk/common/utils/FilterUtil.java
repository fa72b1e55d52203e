/*
 * Removes every non-digit character from a string and returns null for null.
 */
package com.kk.common.utils;

public class FilterUtil {

    /**
     * 只留下数字，例如 "400-820 8820" → "4008208820"。
     */
    public static String filterUnNumber(String text) {
        return text == null ? null : text.replaceAll("[^0-9]", "");
    }
}
