/*
 * Regex and URL checks for user input, each returning false for null.
 */
package com.kk.common.utils;

import android.util.Patterns;
import android.webkit.URLUtil;

/**
 * 资料、登录与支付页的输入校验。
 */
public class PhoneUtils {

    /**
     * 11 位中国大陆手机号：1 开头，第二位 3-9。
     */
    public static boolean checkPhoneNum(String phone) {
        return CheckUtils.checkPhoneNum(phone);
    }

    /**
     * 密码为 6-16 位字母或数字。
     */
    public static boolean checkPsd(String password) {
        // matches must cover the whole string, so "abc1234!" fails on the "!" even though it has
        // eight valid characters.
        return password != null && password.matches("[a-zA-Z0-9]{6,16}");
    }

    /**
     * 昵称为 2-16 位汉字、字母、数字或下划线。
     */
    public static boolean checkNickName(String nick) {
        // Without UNICODE_CHARACTER_CLASS, Java's \w is [a-zA-Z_0-9], so letters here are ASCII
        // only.
        return nick != null && nick.matches("[\\u4e00-\\u9fa5\\w]{2,16}");
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加一位数字/X。
     */
    public static boolean checkIdCard(String idCard) {
        // The alternation is matched against the whole string; only length and character kinds are
        // checked, not the final check character's value.
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * http(s) 地址或网址形式的文字为 true；HTML 内容等为 false。
     */
    public static boolean isUrl(String text) {
        return text != null && (URLUtil.isNetworkUrl(text) || Patterns.WEB_URL.matcher(text).matches());
    }
}
