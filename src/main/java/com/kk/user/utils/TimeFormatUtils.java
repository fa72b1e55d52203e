/*
 * Formats a whole-number count of seconds into a zero-padded clock string; despite the name ms,
 * every step divides by 60 and 3600. getTotalTime joins the fields with ':' and getTotalShare uses
 * '´'. Both choose one of three shapes: 00 minutes and seconds under a minute, minutes and seconds
 * under an hour, and hours, minutes and seconds otherwise.
 */
package com.kk.user.utils;

public class TimeFormatUtils {

    public static String getTotalTime(int ms) {
        StringBuffer time = new StringBuffer();
        String zero = "0";
        // Below 60 the minutes field is a fixed "00"; e.g. 5 gives "00:05" and 42 gives "00:42".
        if(ms < 60){
            time.append("00:");
            if(ms < 10){
                time.append(zero + String.valueOf(ms));
            }else{
                time.append(String.valueOf(ms));
            }
        }else if(ms < 3600){
            // E.g. 75 gives minute 1 and second 75 - 60 = 15, so the result is "01:15".
            int minute = ms / 60;
            if(minute < 10){
                time.append(zero + String.valueOf(minute) + ":");
            }else{
                time.append(String.valueOf(minute) + ":");
            }
            int second = ms - minute * 60;
            if(second < 10){
                time.append(zero + second);
            }else{
                time.append(String.valueOf(second));
            }
        }else{
            // E.g. 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and second 3725 - 3600 - 120 =
            // 5, so the result is "01:02:05".
            int hour = ms / 3600;
            // Padding only adds a leading zero below 10; 100 hours or more prints every digit,
            // with no upper limit.
            if(hour < 10){
                time.append(zero + String.valueOf(hour) + ":");
            }else{
                time.append(String.valueOf(hour) + ":");
            }
            int minute = (ms - hour * 3600) / 60;
            if(minute < 10){
                time.append(zero + String.valueOf(minute) + ":");
            }else{
                time.append(String.valueOf(minute) + ":");
            }
            int second = ms - hour * 3600 - minute * 60;
            if(second < 10){
                time.append(zero + second);
            }else{
                time.append(String.valueOf(second));
            }
        }
        return time.toString();
    }

    /**
     * Same arithmetic and branches as getTotalTime, with '´' in place of ':', so 3725 gives
     * "01´02´05".
     */
    public static String getTotalShare(int ms) {
        StringBuffer time = new StringBuffer();
        String zero = "0";
        if(ms < 60){
            time.append("00" + "´");
            if(ms < 10){
                time.append(zero + String.valueOf(ms));
            }else{
                time.append(String.valueOf(ms));
            }
        }else if(ms < 3600){
            int minute = ms / 60;
            if(minute < 10){
                time.append(zero + String.valueOf(minute) + "´");
            }else{
                time.append(String.valueOf(minute) + "´");
            }
            int second = ms - minute * 60;
            if(second < 10){
                time.append(zero + second);
            }else{
                time.append(String.valueOf(second));
            }
        }else{
            int hour = ms / 3600;
            if(hour < 10){
                time.append(zero + String.valueOf(hour) + "´");
            }else{
                time.append(String.valueOf(hour) + "´");
            }
            int minute = (ms - hour * 3600) / 60;
            if(minute < 10){
                time.append(zero + String.valueOf(minute) + "´");
            }else{
                time.append(String.valueOf(minute) + "´");
            }
            int second = ms - hour * 3600 - minute * 60;
            if(second < 10){
                time.append(zero + second);
            }else{
                time.append(String.valueOf(second));
            }
        }
        return time.toString();
    }
}
