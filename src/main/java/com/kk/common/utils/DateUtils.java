/*
 * parse turns date text into a Calendar, which shift moves or the week and month helpers set, and
 * dateFormat formats it back. Comparisons work on yyyyMMdd text directly. The duration helpers
 * format seconds and milliseconds using the two-digit padding of two.
 */
package com.kk.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的格式化。日期文字为 yyyy-MM-dd（dateFormat）或紧凑的 yyyyMMdd（compactDateFormat）。
 */
public class DateUtils {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static String getDateString(Date date, String pattern) {
        // A fresh formatter per call, so any SimpleDateFormat pattern works.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getDateString(long millis, String pattern) {
        return getDateString(new Date(millis), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return getDateString(new Date(), pattern);
    }

    /**
     * yyyyMMdd 的日期是否是今天。
     */
    public static boolean isToday(String compactDate) {
        // Plain text equality, so the date must be yyyyMMdd; the hyphenated form never matches.
        return getCurrentTime("yyyyMMdd").equals(compactDate);
    }

    /**
     * yyyyMMdd 的日期是否在今天之后（今天不算）。
     */
    public static boolean isAfterToday(String compactDate) {
        return isAfterThisDay(getCurrentTime("yyyyMMdd"), compactDate);
    }

    /**
     * date 是否在 thisDay 之后（同一天不算），两者可各为 yyyyMMdd 或 yyyy-MM-dd。
     */
    public static boolean isAfterThisDay(String thisDay, String date) {
        // Without hyphens both are same-length digit strings ordered year, month, day, so text
        // order equals date order.
        return date.replace("-", "").compareTo(thisDay.replace("-", "")) > 0;
    }

    /**
     * yyyy-MM-dd 的日期加减 days 天。
     */
    public static String dayOffset(String date, int days) {
        // Negative days go backwards; month and year roll over through Calendar.add.
        return shift(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * yyyy-MM-dd 的日期加减 months 个月（月底按目标月的天数截取）。
     */
    public static String monthOffset(String date, int months) {
        return shift(date, Calendar.MONTH, months);
    }

    /**
     * 该日所在周（周一至周日）的周一，yyyy-MM-dd。
     */
    public static String getMondayOfWeek(String date) {
        Calendar calendar = parse(date);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives (2+5)%7 = 0 and Sunday
        // gives (1+5)%7 = 6, six days back to the Monday before.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 该日所在月的 1 号，yyyy-MM-dd。
     */
    public static String getFirstDayOfMonth(String date) {
        Calendar calendar = parse(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 毫秒 → mm:ss，负数为 00:00。
     */
    public static String formatMillisecond(double millis) {
        // Whole seconds only: 1999 ms shows as 00:01.
        return millis < 0 ? "00:00" : secondsToMinutes((int) (millis / 1000));
    }

    /**
     * 秒 → mm:ss（分钟不封顶，例如 3725 → 62:05）。
     */
    public static String secondsToMinutes(int seconds) {
        return two(seconds / 60) + ":" + two(seconds % 60);
    }

    /**
     * 秒 → HH:mm:ss，负数为 00:00:00。
     */
    public static String formatSecond(double seconds) {
        if (seconds < 0) return "00:00:00";
        int total = (int) seconds;
        // 3725 seconds gives 01:02:05; hours are not capped at 24.
        return two(total / 3600) + ":" + two(total % 3600 / 60) + ":" + two(total % 60);
    }

    /**
     * 每公里秒数 → 配速，例如 366 → 6′06″。
     */
    public static String formatTime(double secondsPerKm) {
        int pace = (int) secondsPerKm;
        // The fraction of a second is dropped and minutes are not padded, so 366.9 still gives
        // 6′06″.
        return pace / 60 + "′" + two(pace % 60) + "″";
    }

    static String two(int value) {
        // Pads only 0 to 9; 100 and above come back in full, so 125 minutes shows as "125".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static String shift(String date, int field, int amount) {
        Calendar calendar = parse(date);
        calendar.add(field, amount);
        return dateFormat.format(calendar.getTime());
    }

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A fresh formatter for each parse; the Calendar uses the default time zone and is set
            // to midnight of that day.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // Rethrown unchecked, with the text that failed as the message.
            throw new IllegalArgumentException(date, e);
        }
        return calendar;
    }
}
