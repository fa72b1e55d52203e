/*
 * App-wide logger with a switchable output and tag set by init, which stays in effect for the
 * whole process. Every level method and json funnel into log, which checks the enabled flag,
 * builds the text and prints with the chosen priority.
 */
package com.kk.common.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带统一 tag 的日志。消息含 % 时按 String.format 填入 args，否则 args 接在消息后面。
 * init(false, tag) 关闭输出（release），true 打开。
 */
public class Logger {
    /**
     * Output is on until init(false, ...) is called, so messages logged before init still appear.
     */
    private static boolean enabled = true;
    private static String tag = "KKUser";

    public static void init(boolean debug, String logTag) {
        enabled = debug;
        tag = logTag;
    }

    public static void v(String msg, Object... args) {
        log(Log.VERBOSE, msg, args);
    }

    public static void d(String msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void i(String msg, Object... args) {
        log(Log.INFO, msg, args);
    }

    public static void w(String msg, Object... args) {
        log(Log.WARN, msg, args);
    }

    public static void e(String msg, Object... args) {
        log(Log.ERROR, msg, args);
    }

    /**
     * 缩进两格打印 JSON 对象或数组；不是 JSON 时原样打印。
     */
    public static void json(String json) {
        String text = json;
        try {
            // Null input becomes "" for the brace check, leaves text null and is printed as
            // "null".
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) text = new JSONObject(trimmed).toString(2);
            else if (trimmed.startsWith("[")) text = new JSONArray(trimmed).toString(2);
        } catch (JSONException ignored) {
        }
        // Invalid JSON reaches here with the exception ignored and is printed unformatted.
        log(Log.DEBUG, text);
    }

    private static void log(int priority, String msg, Object... args) {
        if (!enabled) return;
        String text = String.valueOf(msg);
        if (args.length > 0) {
            // With args, d("steps %d", 12) prints "steps 12" and d("steps", 12, 3) prints "steps
            // 12 3"; a message containing % goes through String.format, so a literal percent sign
            // must be written %%. Without args, % is printed as is.
            text = text.contains("%") ? String.format(text, args) : text + " " + TextUtils.join(" ", args);
        }
        Log.println(priority, tag, text);
    }
}
