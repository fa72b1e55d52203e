/*
 * Robolectric tests that fix the exact outputs of the common utilities: date paging and
 * comparison, duration and pace text, BMI, input checks, digests and Base64, percent-marked
 * highlighting, the shared preference store, click throttling and network type. A change to any of
 * these rules shows up as a failed string, number or boolean.
 */
package com.kk.common.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void datesPageByWeekAndMonthAndCompareAcrossFormats() {
        assertEquals("2017-02-27", DateUtils.getMondayOfWeek("2017-03-05")); // Sunday belongs to the week before
        // Moving one month from a month's last day clamps to the shorter month's last day rather
        // than spilling into the next.
        assertEquals("2017-02-28", DateUtils.monthOffset("2017-01-31", 1));
        // A week after a Monday near month end lands in the following month, and its first day is
        // expected.
        assertEquals("2017-03-01", DateUtils.getFirstDayOfMonth(DateUtils.dayOffset("2017-02-27", 7)));
        // isAfterThisDay accepts compact and dashed dates together. It gives true when the first
        // day is earlier and false for the same day.
        assertTrue(DateUtils.isAfterThisDay("20151101", "2015-11-02"));
        assertFalse(DateUtils.isAfterThisDay("20151102", "2015-11-02"));
        // Today is not after today, and today's compact date counts as today.
        assertFalse(DateUtils.isAfterToday(DateUtils.getCurrentTime("yyyyMMdd")));
        assertTrue(DateUtils.isToday(DateUtils.compactDateFormat.format(System.currentTimeMillis())));
    }

    @Test
    public void durationsAndPaceAreFormatted() {
        // 3725 s is 1 h 2 min 5 s. secToTime writes the hours, while secondsToMinutes folds them
        // into 62 minutes.
        assertEquals("01:02:05", DensityUtils.secToTime(3725));
        assertEquals("62:05", DateUtils.secondsToMinutes(3725));
        // 125900.5 ms is 125.9 s and gives 02:05, so the fraction of a second is dropped, not
        // rounded up.
        assertEquals("02:05", DateUtils.formatMillisecond(125900.5));
        // 1830 / 5 is 366 s, written as 6 minutes 6 seconds with prime marks.
        assertEquals("6′06″", DateUtils.formatTime(1830 / 5.0));
    }

    @Test
    public void bmiIsWeightOverSquaredHeight() {
        // 65 / 1.70² = 22.49, which shows to one decimal as 22.5. A zero height gives 0.0 rather
        // than failing.
        assertEquals("22.5", BmiUtils.getBmiStr(65f, 170));
        assertEquals("0.0", BmiUtils.getBmiStr(65f, 0));
        // 50 / 1.65² is about 18.4.
        assertTrue(DensityUtils.getBmi(50, 165) < 19);
    }

    @Test
    public void inputChecks() {
        // Both phone checks need 11 digits, and PhoneUtils also rejects the number with a 2 as its
        // second digit.
        assertTrue(CheckUtils.checkPhoneNum("13800138000"));
        assertFalse(PhoneUtils.checkPhoneNum("12800138000"));
        assertFalse(CheckUtils.checkPhoneNum("1380013800"));
        // The two password rules differ. CheckUtils wants a leading letter. PhoneUtils allows all
        // digits but needs at least 6 characters and rejects an underscore.
        assertTrue(CheckUtils.checkPsd("a12345"));
        assertFalse(CheckUtils.checkPsd("123456")); // must start with a letter
        assertTrue(PhoneUtils.checkPsd("123456"));
        assertFalse(PhoneUtils.checkPsd("abc12")); // under 6
        assertFalse(PhoneUtils.checkPsd("abc_123"));
        assertTrue(PhoneUtils.checkNickName("快快kk_1"));
        assertFalse(PhoneUtils.checkNickName("kk!"));
        // An 18-character ID ending in X passes, and 16 characters fail.
        assertTrue(PhoneUtils.checkIdCard("11010519491231002X"));
        assertFalse(PhoneUtils.checkIdCard("1101051949123100"));
        assertTrue(PhoneUtils.isUrl("http://127.0.0.1:8080/kas/x"));
        assertFalse(PhoneUtils.isUrl("<p>活动说明</p>"));
        // filterUnNumber keeps only the digits, dropping the text, the colon and the dashes.
        assertEquals("4008208820", SpannableUtils.filterUnNumber("客服热线：400-820-8820"));
    }

    @Test
    public void digestsMatchKnownValues() {
        // DigestUtils must give the same 32-character lower-case hex MD5 as CryptoUtils.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.md5Digest32("abc"));
        assertEquals(CryptoUtils.md5Digest32("abc"), DigestUtils.getMessageDigest("abc".getBytes()));
        // The trailing newline is part of base64Encode's output.
        assertEquals("YWJj\n", CryptoUtils.base64Encode("abc".getBytes()));
    }

    @Test
    public void percentMarkedTextIsHighlighted() {
        // The % markers vanish from the text, and only the spans set on the marked part differ
        // from plain text.
        assertEquals("剩余调课次数：2次", SpannableUtils.ChangeColorAndBigSize("剩余调课次数：%2%次", "#ffffff", 1).toString());
        assertEquals("Welcome Tom", SpannableUtils.ChangeColor("Welcome %Tom%", "#EA5500", 1).toString());
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        SpannableUtils.formatString(view, "%120% kCal", "#EA5500", 1.8f, 0);
        assertEquals("120 kCal", view.getText().toString());
        // countCtrl counts newlines: three lines have two.
        assertEquals(2, SpannableUtils.countCtrl("a\nb\nc"));
        assertTrue(SpannableUtils.isContainsChineseChar("KK快快"));
    }

    @Test
    public void preferencesAreOneStoreAndValuesKeepTheirType() {
        Application app = RuntimeEnvironment.getApplication();
        // PreferenceUtils and SpHelper use the store opened here, so a value put through one is
        // read and cleared through the other.
        SpHelper.init(app, SpHelper.DEFAULT_NAME);
        PreferenceUtils.put("user_uid", "13800138000");
        SpHelper.put("action_check_device_id", 3);
        assertEquals("13800138000", SpHelper.get("user_uid", ""));
        // Values come back in the type they were put, and a key never put returns the given
        // default.
        assertEquals(3, (int) SpHelper.get("action_check_device_id", 1));
        assertTrue((boolean) SpHelper.get("is_first_start", true));
        SpHelper.clear();
        assertEquals("", PreferenceUtils.get("user_uid", ""));
    }

    @Test
    public void clickListenerDropsClicksWithin500ms() {
        final int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);
        // Advancing the main looper's clock by 500 ms lets the next click through. The two clicks
        // before came within that window, so only one counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void networkTypeTellsWifiFromMobileAndNone() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getNetworkType gives 1 for Wi-Fi, 2 for mobile and 0 with no active network, in which
        // case isNetConnect is false.
        assertEquals(1, NetworkUtils.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, NetworkUtils.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetworkType(app));
        assertFalse(NetworkUtils.isNetConnect(app));
    }
}
