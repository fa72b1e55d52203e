/*
 * Static helpers used across screens: dp-to-pixel and screen size from the context's display
 * metrics, a process-wide double-click guard, local broadcast registration, dial and mail intents,
 * and forwards to KeyboardUtils, BmiUtils, DateUtils and a VM policy setup. The only state is the
 * last accepted click time, which every isFastClick caller shares.
 */
package com.kk.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Random;

/**
 * 尺寸换算、屏幕大小，以及界面常用的几个小工具（本地广播、拨号、邮件、防连点）。
 */
public class DensityUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starting at minus the interval lets the first call pass, because elapsedRealtime is never
     * negative.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    public static int dpTopx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 1dp at density 1.5
        // gives 1.5 + 0.5 = 2, where truncation alone would give 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthpx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightpx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 距上次被放行的点击不足 500ms 时为 true（这次点击应忽略）；否则记下这次并返回 false。
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move the window: after a pass at 1000ms, calls at 1300 and
        // 1499 return true and 1500 passes.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) return true;
        lastClickTime = now;
        return false;
    }

    /**
     * 注册到 LocalBroadcastManager，接收 KKBleService 发出的本地广播。
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unRegisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void dismissSoftKeyBoard(Activity activity) {
        KeyboardUtils.dismissSoftKeyBoard(activity);
    }

    /**
     * 直接拨打 phone（需已获得 CALL_PHONE 权限）。
     */
    public static void callPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 让用户选邮件应用给 address 写信。
     */
    public static void sendEmail(Context context, String address) {
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)), null));
    }

    public static double getBmi(double weightKg, int heightCm) {
        return BmiUtils.getBmi(weightKg, heightCm);
    }

    /**
     * [min, max] 内的随机整数。
     */
    public static int getRandomInt(int min, int max) {
        // nextInt(n) yields 0..n-1, so min 3, max 5 gives nextInt(3) + 3, one of 3, 4 or 5; max
        // below min makes the bound non-positive and nextInt throws IllegalArgumentException.
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * 秒 → HH:mm:ss，例如 3725 → 01:02:05。
     */
    public static String secToTime(int seconds) {
        return DateUtils.formatSecond(seconds);
    }

    /**
     * 应用启动时调用：Android 7.0 起放开 VM 策略，使 file:// Uri 传给其他应用时不抛 FileUriExposedException。
     */
    public static void dealPlatform(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The empty builder replaces the whole VM policy with one that checks nothing, so any
            // VM policy set earlier is dropped as well.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }
}
