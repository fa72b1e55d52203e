/*
 * Validates phone numbers and passwords with regular expressions.
 */
package com.kk.common.utils;

/**
 * 注册与绑定手机时的输入校验。
 */
public class CheckUtils {

    /**
     * 11 位中国大陆手机号：1 开头，第二位 3-9。
     */
    public static boolean checkPhoneNum(String phone) {
        // String.matches must match the whole text, so surrounding spaces fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码需以字母开头，长度为 6 至 16 个字符（字母、数字或下划线）。
     */
    public static boolean checkPsd(String password) {
        return password != null && password.matches("[a-zA-Z]\\w{5,15}");
    }
}
