/*
 * Checks the notification permission through the application context and builds the intent for
 * this app's system details page.
 */
package com.kk.user.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.kk.user.KKApplication;

/**
 * 通知权限
 */
public class NotificationUtils {

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(KKApplication.getApp()).areNotificationsEnabled();
    }

    /**
     * The system page of this app's details, where notifications are switched on.
     */
    public static Intent getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's name selects its details page.
        intent.setData(Uri.fromParts("package", KKApplication.getApp().getPackageName(), null));
        // Lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
