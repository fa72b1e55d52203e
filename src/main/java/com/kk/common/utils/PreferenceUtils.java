/*
 * Passes keys and values straight to SpHelper, so SpHelper's typing rules apply and SpHelper.init
 * must have run first.
 */
package com.kk.common.utils;

/**
 * 与 SpHelper 同一份存储：LoginController 在这里写的 user_uid、user_psw 由 LoginSession 经 SpHelper 读出。
 */
public class PreferenceUtils {

    public static void put(String key, Object value) {
        SpHelper.put(key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return SpHelper.get(key, defaultValue);
    }
}
