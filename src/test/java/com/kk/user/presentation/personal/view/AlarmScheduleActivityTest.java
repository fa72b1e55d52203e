/*
 * Checks the reminder screen against the clock: after a login it reads the served reminder rows,
 * sets a weight reminder for one minute ahead through a dialog's hour and minute wheels, and
 * checks that an alarm was scheduled whose intent resolves to AlarmScheduleReceiver. It then
 * leaves, logs in again and checks that the stored setting still holds that time. Last, it waits
 * in real time for that minute, sends the alarm's pending intent itself and looks for the posted
 * notification. Because it reads LocalTime.now, the test sleeps on real time and can take more
 * than a minute.
 */
package com.kk.user.presentation.personal.view;

import static com.kk.user.Host.shown;
import static com.kk.user.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.core.receiver.AlarmScheduleReceiver;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.widget.CustomerWheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/** Reminders (from the settings or the home menu): the served groups, and a weight reminder set, kept and answered. */
@RunWith(RobolectricTestRunner.class)
public class AlarmScheduleActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void aWeightReminderSetForTheNextMinuteIsKeptAndPostsItsNotificationThen() throws Exception {
        // Waits out 23:59, where adding a minute would wrap to 00:00 of the next day, and the last
        // two seconds of any minute, so the steps below begin early in a minute.
        while (LocalTime.now().getHour() == 23 && LocalTime.now().getMinute() == 59 || LocalTime.now().getSecond() > 57) {
            Thread.sleep(1000); // a reminder is for later today
        }
        Host.launchAs("13600136000", "a123456");
        AlarmScheduleActivity alarms = Host.<AlarmScheduleActivity>start(new Intent(RuntimeEnvironment.getApplication(), AlarmScheduleActivity.class)).get();
        // The rows must appear in this order, weight with no reminder, then breakfast at 07:30,
        // then water at 10:00, with anything between them; the bar is escaped so it matches
        // literally.
        assertTrue(shown(alarms), shown(alarms).matches(".*称体重 \\| 不提醒.*早餐 \\| 07:30.*喝水 \\| 10:00.*"));

        // For example, at 14:05:20 this gives 14:06, and the wheels below are set to 14 and 6.
        LocalTime at = LocalTime.now().plusMinutes(1);
        // Tapping the weight row opens a dialog whose wheels get the hour and minute themselves as
        // their selection.
        tap(alarms, "称体重");
        ((CustomerWheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_hour)).setSeletion(at.getHour());
        ((CustomerWheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_minute)).setSeletion(at.getMinute());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The shadow alarm manager gives the alarm just scheduled; its operation is the
        // PendingIntent whose saved intent is checked below.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        // The first broadcast receiver that the package manager resolves for the saved intent must
        // be AlarmScheduleReceiver.
        assertEquals(AlarmScheduleReceiver.class.getName(),
                alarms.getPackageManager().queryBroadcastReceivers(sent, 0).get(0).activityInfo.name);

        alarms.onBackPressed();
        // The screen must be finishing within 50 counts of Host.runUntil after the back press.
        assertTrue(Host.runUntil(alarms::isFinishing, 50));
        Host.launchAs("13600136000", "a123456"); // the setting as the stand-in keeps it
        // The setting stores the time as seconds since midnight: 14:06 gives 14 × 3600 + 6 × 60 =
        // 50760, matched as a JSON field.
        assertTrue(UserProfileManager.getAlarmSetting().contains("\"time\":" + (at.getHour() * 3600 + at.getMinute() * 60)));

        // Polls every half second until the clock reaches the reminder's minute.
        while (LocalTime.now().getMinute() != at.getMinute()) {
            Thread.sleep(500); // until the reminder's minute
        }
        // The alarm is fired by sending its pending intent directly, not by advancing a clock.
        alarm.operation.send();
        // The condition never holds, so this always runs its full count of 2 before the
        // notifications are read.
        Host.runUntil(() -> false, 2);
        List<String> posted = new ArrayList<>();
        // Each posted notification becomes its title and text joined by a space, so the weight
        // reminder must read as that pair.
        for (Notification n : shadowOf(alarms.getSystemService(NotificationManager.class)).getAllNotifications()) {
            posted.add(shadowOf(n).getContentTitle() + " " + shadowOf(n).getContentText());
        }
        assertTrue(posted.toString(), posted.contains("称体重 该称体重了"));
    }
}
