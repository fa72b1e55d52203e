/*
 * Static wrapper over one SharedPreferences file, chosen once by init. put picks the typed setter
 * from the runtime class of the value, get picks the typed getter from the default's class. The
 * same type must therefore be used on both sides: put("h", 1.5d) stores the string "1.5", and
 * get("h", 0.0d) then returns that String rather than a Double.
 */
package com.kk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 存取，在 KKApplication 中以 DEFAULT_NAME 初始化。
 * 值的类型由 put 的值、get 的默认值决定：String、Integer、Boolean、Float、Long，其他类型按 toString 存为文字。
 */
public class SpHelper {
    public static final String DEFAULT_NAME = "kk_user";
    /**
     * Null until init runs; every other method dereferences it.
     */
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        // The application context is used rather than the caller's context.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        // Reading a key stored under another type makes SharedPreferences throw
        // ClassCastException.
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        // A null default makes get return null for a missing key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
