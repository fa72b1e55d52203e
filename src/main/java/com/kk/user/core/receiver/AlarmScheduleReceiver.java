/*
 * On each broadcast, reads the alarm settings JSON and turns the current "HH:mm" into seconds
 * since midnight. It posts a notification for every drink, eat and weight entry whose time equals
 * that value. Eat entries are first checked against a per-user "diet_status" preference, so a meal
 * already marked is skipped. Tapping the notification broadcasts "com.kk.user.ALARM_ACTION" to
 * ScreenWakeReceiver, and posting also briefly wakes the screen. The context field is set in
 * onReceive and read by showAlarm and postNotification, so those run only within a broadcast.
 */
package com.kk.user.core.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.AppInfo;
import com.kk.common.utils.DateUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.entity.alarm.AlarmMessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 闹钟接收
 */
public class AlarmScheduleReceiver extends BroadcastReceiver {
    /**
     * Context of the broadcast being handled; showAlarm and postNotification read it to build the
     * tap intent.
     */
    private Context context = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        AlarmEntity alarmEntity = JSON.parseObject(UserProfileManager.getAlarmSetting(), AlarmEntity.class);
        String[] time = DateUtils.getCurrentTime("HH:mm").split(":");
        // Resolution is one minute: 08:30 becomes 8*3600 + 30*60 = 30600. An entry fires only if
        // its getTime() equals this exactly, so the broadcast must arrive within that minute.
        int timeVal = toSeconds(Integer.valueOf(time[0]), Integer.valueOf(time[1]));
        if (alarmEntity != null) {
            if (alarmEntity.getDrinks() != null && alarmEntity.getDrinks().size() > 0) {
                for (AlarmMessageEntity msgEntity : alarmEntity.getDrinks()) {
                    scheduleIfDue(timeVal, msgEntity);
                }
            }

            if (alarmEntity.getEats() != null && alarmEntity.getEats().size() > 0) {
                for (AlarmMessageEntity msgEntity : alarmEntity.getEats()) {
                    scheduleIfDue(timeVal, msgEntity);
                }
            }

            if (alarmEntity.getWeights() != null) {
                for (AlarmMessageEntity msgEntity : alarmEntity.getWeights()) {
                    scheduleIfDue(timeVal, msgEntity);
                }
            }
        }

    }

    private void scheduleIfDue(int timeVal, AlarmMessageEntity msgEntity) {
        if (msgEntity != null) {
            if (timeVal == msgEntity.getTime()) {
                // The notification id is the time value with a random number appended as digits.
                // For example, 30600 and 42 give 3060042, so entries due in the same minute
                // usually get distinct ids.
                handleAlarm(msgEntity, Integer.parseInt(String.valueOf(timeVal) + String
                        .valueOf((DensityUtils.getRandomInt(1, 9999)))));
            }
        }
    }

    private void handleAlarm(AlarmMessageEntity msgEntity, int id) {
        // Only EAT alarms are gated by the diet status; every other action is shown directly.
        if (msgEntity != null && msgEntity.getAction().equals("EAT")) {
            SharedPreferences mSharedPrefs = KKApplication.getApp().getSharedPreferences("diet_status", Context
                    .MODE_PRIVATE);
            String userName = UserProfileManager.getUserID();
            if (!TextUtils.isEmpty(userName)) {
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                String str = sd.format(new Date());
                // The stored value has the form "yyyy-MM-dd:xyz", with one digit per meal. With no
                // entry, today's date plus "000" is assumed, so all three meals count as open. A
                // stored date from an earlier day fails the check below, and nothing is shown.
                String dieting = mSharedPrefs.getString(userName, str + ":000");
                String[] dietings = dieting.split(":");
                if (str.equals(dietings[0])) {
                    char[] d = dietings[1].toCharArray();
                    // A '0' flag means the meal is still open. Names are matched against the
                    // Chinese labels for breakfast, lunch and dinner, which use digits 0, 1 and 2;
                    // any other name shows nothing.
                    if (msgEntity.getName().equals("早餐") && d[0] == '0') {
                        showAlarm(id, msgEntity.getName(), msgEntity.getMessage(), msgEntity.getTime(), msgEntity
                                .getAction());
                    }
                    if (msgEntity.getName().equals("午餐") && d[1] == '0') {
                        showAlarm(id, msgEntity.getName(), msgEntity.getMessage(), msgEntity.getTime(), msgEntity
                                .getAction());
                    }
                    if (msgEntity.getName().equals("晚餐") && d[2] == '0') {
                        showAlarm(id, msgEntity.getName(), msgEntity.getMessage(), msgEntity.getTime(), msgEntity
                                .getAction());
                    }
                }
            }
        } else {
            showAlarm(id, msgEntity.getName(), msgEntity.getMessage(), msgEntity.getTime(), msgEntity.getAction());
        }
    }

    private void showAlarm(int id, String name, String message, int time, String action) {
        Intent alarmIntent = new Intent(context, ScreenWakeReceiver.class);
        alarmIntent.setAction("com.kk.user.ALARM_ACTION");
        postNotification(id, name, message, alarmIntent);
    }

    private void postNotification(int id, String title, String message, Intent intent) {
        NotificationManager mNotificationManager = (NotificationManager) KKApplication.getApp().getSystemService
                (Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(KKApplication.getApp());
        builder
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent, 0)).setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setContentTitle(title).setVibrate(new long[]{0, 100, 200, 300, 0, 400, 500})
                .setSound(Uri.parse("android.resource://" + AppInfo.getPackageInfo(KKApplication.getApp()).packageName +
                        "/2131623936"))
                .setContentText(message);
        Notification notification = builder.getNotification();
        mNotificationManager.notify(id, notification);
        wakeUpAndUnlock(KKApplication.getApp());
    }

    /**
     * ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. Releasing it at once
     * lets the screen time out normally, and no lock is held after return.
     */
    public void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager
                .SCREEN_DIM_WAKE_LOCK, "bright");
        wl.acquire();
        wl.release();
    }

    /**
     * Seconds since midnight from hour and minute; 23:59 gives 23*3600 + 59*60 = 86340.
     */
    private int toSeconds(int h, int m) {
        return h * 60 * 60 + m * 60;
    }

}
