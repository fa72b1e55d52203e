/*
 * Schedules and cancels daily reminder broadcasts through Android's AlarmManager, based on the
 * stored alarm settings. Times are kept as seconds since midnight: encryptTime builds them and
 * decodeTime splits them. That same number is also the PendingIntent request code, so a set and a
 * later cancel for the same hour and minute address the same pending broadcast. init() must run
 * first, because it gets the AlarmManager and records today's date and the current hour and
 * minute. setAlarm uses that snapshot both to skip times that have already passed and to build the
 * target timestamp. onRegistAlarmSetting reads the saved settings JSON and opens each enabled
 * category.
 */
package com.kk.user.core.session;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.Logger;
import com.kk.user.KKApplication;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.entity.alarm.AlarmMessageEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 闹钟设置管理
 */
public class AlarmSettingManager {

    private AlarmManager alarmManager;

    /**
     * Snapshot of the date and time taken by initCalendar. It is only refreshed when init() is
     * called again, so "now" in setAlarm means the moment of the last init().
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private Calendar calendar;

    /**
     * Parses the target moment from the snapshot date plus the alarm hour and minute, in the
     * device's default time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

    /**
     * Fixed entry ids that getAlarmTime selects for types 1, 2 and 4. noneAlarmId is the value
     * used for any other type and makes getAlarmTime return -1.
     */
    private final String drinkAlarmId = "db097a6d-e4ca-4caa-b7b8-becafe88e02e";
    private final String eatAlarmId = "7d460f3c-96e4-45d8-a4a2-b3a6573e093c";
    private final String weightAlarmId = "395085b5-14a8-4315-83c1-4863dfe02aa3";
    private final String noneAlarmId = "null";

    private AlarmSettingManager() {
    }

    private static class InstanceHolder {
        private static final AlarmSettingManager INSTANCE = new AlarmSettingManager();
    }

    public static AlarmSettingManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化闹钟
     */
    public AlarmSettingManager init() {
        alarmManager = (AlarmManager) KKApplication.getApp().getSystemService(Context.ALARM_SERVICE);
        initCalendar();
        return this;
    }

    /**
     * 打开所有闹钟
     */
    public void openAllAlarm(List<AlarmMessageEntity> list) {
        // Entries with time -1 are skipped. Each remaining entry's seconds value is split into
        // hour and minute, and its own id is passed so the broadcast carries that entry.
        if (list == null || list.size() == 0) return;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTime() != -1) {//若闹钟未取消
                setAlarm(list, list.get(i).getId(), decodeTime(list.get(i).getTime())[0], decodeTime(list.get(i).getTime())[1]);
            }
        }
    }

    /**
     * 取消所有闹钟
     *
     * @param list 全部闹钟
     */
    public void cancelAllAlarm(List<AlarmMessageEntity> list) {
        // Cancels by seconds value only, so entries in other lists that share the same hour and
        // minute are cancelled too.
        if (list == null || list.size() == 0) return;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTime() != -1) {//若闹钟未取消
                cancelAlarm(list.get(i).getTime());
            }
        }
    }

    /**
     * 设置闹钟
     *
     * @param list        闹钟列表
     * @param alarmId     需设置闹钟的id
     * @param alarmHour   闹钟小时
     * @param alarmMinute 闹钟分钟
     */
    public void setAlarm(List<AlarmMessageEntity> list, String alarmId, int alarmHour, int alarmMinute) {
        // An alarm is set only if it is strictly later than the snapshot time. With a snapshot of
        // 14:30, an alarm at 14:31 is scheduled, while one at 14:30 or 13:59 is skipped.
        if (list == null) return;

        //时间过期，闹钟不启动
        if (hour >= alarmHour && !(hour == alarmHour && minute < alarmMinute)) {
            Logger.i("------时间过期，闹钟无效----");
            return;
        }

        Date date = null;
        try {
            date = timeFormat.parse(year + ":" + month + ":" + day + ":" + alarmHour + ":" + alarmMinute);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("com.broadcast.kkuser.ALARM");
        Bundle bundle = new Bundle();
        // 7:30 is encoded as 7*3600 + 30*60 = 27000, which is both the alarm_id extra and the
        // request code.
        bundle.putInt("alarm_id", encryptTime(alarmHour, alarmMinute));//传入时分编号
        bundle.putSerializable("message", getAlarmTimeMessage(list, alarmId));//传入具体时间实体
        intent.putExtras(bundle);

        //以时分编号作为requestCode，相同编号的PendingIntent会更新其内容
        PendingIntent pending = PendingIntent.getBroadcast(KKApplication.getApp(), encryptTime(alarmHour, alarmMinute), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pending);

        Logger.i("------闹钟设置成功，时间是：" + date.getTime() + "---" + dateTimeFormat.format(date) + "--闹钟id:" + encryptTime(alarmHour, alarmMinute));
    }

    /**
     * 取消闹钟
     */
    public void cancelAlarm(int time) {
        // The intent has the same action as in setAlarm and no extras. PendingIntent matching
        // ignores extras, so the request code alone selects the alarm to cancel.
        if (time == -1) return;
        Intent intent = new Intent("com.broadcast.kkuser.ALARM");
        PendingIntent pi = PendingIntent.getBroadcast(KKApplication.getApp(), time, intent, 0);
        alarmManager.cancel(pi);

        Logger.i("------取消闹钟成功，时间是：" + decodeTime(time)[0] + ":" + decodeTime(time)[1]);
    }

    /**
     * 从传过来的系列闹钟实体里面根据id选取所需要的具体闹钟实体
     */
    public List<AlarmMessageEntity> getActionList(AlarmEntity bean, String id) {
        // Searches the weight, drink and eat lists in that order and returns the whole list that
        // contains an entry with the given id. It returns null if no list has such an entry.
        List<AlarmMessageEntity> list = null;

        //以体重闹钟id来找到所有具体闹钟实体
        if (bean.getWeights() != null) {
            for (int i = 0; i < bean.getWeights().size(); i++) {
                if (bean.getWeights().get(i).getId().equals(id)) {
                    list = bean.getWeights();
                    return list;
                }
            }
        }
        //以饮水闹钟id来找到所有具体闹钟实体
        if (bean.getDrinks() != null) {
            for (int i = 0; i < bean.getDrinks().size(); i++) {
                if (bean.getDrinks().get(i).getId().equals(id)) {
                    list = bean.getDrinks();
                    return list;
                }
            }
        }
        //以饮食闹钟id来找到所有具体闹钟实体
        if (bean.getEats() != null) {
            for (int i = 0; i < bean.getEats().size(); i++) {
                if (bean.getEats().get(i).getId().equals(id)) {
                    list = bean.getEats();
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * 从传过来的全部闹钟实体里面根据id选取所需要的具体闹钟实体
     *
     * @param list 全部闹钟实体
     * @param id   特定具体闹钟id
     * @return 返回特定的具体闹钟实体
     */
    public AlarmMessageEntity getAlarmTimeMessage(List<AlarmMessageEntity> list, String id) {
        // Returns the first entry whose id matches, or null for a null list, an empty id or no
        // match.
        if (list == null || TextUtils.isEmpty(id)) return null;

        for (int j = 0; j < list.size(); j++) {
            if (id.equals(list.get(j).getId())) {
                return list.get(j);
            }
        }
        return null;
    }

    /**
     * 根据具体类型，判断是否需要取消下次闹钟
     *
     * @param bean 系列闹钟实体（内附具体闹钟）
     * @param type 具体类型
     */
    public void isNeedCancelAlarm(AlarmEntity bean, int type) {

        // Cancellation only happens when the entry's time is later than the current time of day.
        // An alarm that is already past for today is left alone, and a result of -1 never passes
        // this check.
        int time = getAlarmTime(type, bean);

        if (time > currentSeconds()) {//闹钟时间大于当前时间
            cancelAlarm(time);
        } else {//闹钟时间小于当前时间，则闹钟不会启动，不需要取消下次闹钟

            Logger.i("-----");
        }

    }

    /**
     * 得到特殊具体闹钟时间
     *
     * @param type 具体类型
     * @param bean 系列闹钟实体（内附具体闹钟）
     */
    private int getAlarmTime(int type, AlarmEntity bean) {
        // Maps type 1 to the drink id, 2 to the eat id and 4 to the weight id. It then returns the
        // stored time of the entry with that id, or -1 if the type is unknown or the entry is not
        // found.
        List<AlarmMessageEntity> list = null;
        String id = null;
        switch (type) {
            case 1:
                id = drinkAlarmId;
                break;
            case 2:
                id = eatAlarmId;
                break;
            case 4:
                id = weightAlarmId;
                break;
            default:
                id = noneAlarmId;
                break;
        }
        list = getActionList(bean, id);

        if (id.equals(noneAlarmId)) return -1;

        if (list == null || list.size() <= 0 || bean == null || TextUtils.isEmpty(id)) return -1;

        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                return list.get(i).getTime();
            }
        }
        return -1;
    }


    private void initCalendar() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, while timeFormat's MM field expects 1 to 12, so the month is
        // shifted here.
        month = calendar.get(Calendar.MONTH) + 1; //注！月份是从0开始，所以需要获取到月份，需要+1
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取当前时间
     *
     * @return 当前时间用秒数表示
     */
    private int currentSeconds() {
        // Reads the live clock, unlike the snapshot used by setAlarm. Seconds are dropped, so the
        // result is always a whole number of minutes, for example 09:05 gives 32700.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
        java.util.Date date = new Date();
        String[] str = sDateFormat.format(date).split(":");
        Logger.i("-----now:" + sDateFormat.format(date));
        int now_int = encryptTime(Integer.parseInt(str[0]), Integer.parseInt(str[1]));

        Logger.i("-----now_int:" + now_int);

        return now_int;
    }

    /**
     * 时间转码成小时和分钟
     *
     * @param time 以秒计算的时间
     * @return 转化成的时间（需用数组保存，第一个是小时，第二个是分钟）
     */
    public int[] decodeTime(int time) {
        int[] times = new int[2];
        // time / 3600 is already integer division. For 27000 this gives 7 hours, and (27000 -
        // 25200) / 60 gives 30 minutes.
        Double hour = Math.floor(time / 3600); //得到小时
        times[0] = hour.intValue();
        times[1] = (time - hour.intValue() * 3600) / 60; //得到分钟
        return times;
    }

    public void onRegistAlarmSetting() {

        // Does nothing if the settings string is empty or cannot be parsed. A category is opened
        // only when its list is non-empty and its open flag equals "1".
        String alarmSettingStr = UserProfileManager.getAlarmSetting();
        AlarmEntity alarmSettingBean = null;

        if (!TextUtils.isEmpty(alarmSettingStr)) {

            try {
                alarmSettingBean = JSON.parseObject(alarmSettingStr, AlarmEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (alarmSettingBean != null) {

                if (alarmSettingBean.getDrinks() != null && alarmSettingBean.getDrinks().size() != 0 && alarmSettingBean.getDrink_open().equals("1")) {
                    openAllAlarm(alarmSettingBean.getDrinks());
                }
                if (alarmSettingBean.getEats() != null && alarmSettingBean.getEats().size() != 0 && alarmSettingBean.getEat_open().equals("1")) {
                    openAllAlarm(alarmSettingBean.getEats());
                }
                if (alarmSettingBean.getWeights() != null && alarmSettingBean.getWeights().size() != 0 && alarmSettingBean.getWeight_open().equals("1")) {
                    openAllAlarm(alarmSettingBean.getWeights());
                }

                Logger.i("-------所有闹钟初始化完成---");
            }
        }
    }

    /**
     * 小时，分钟合起来成一个int类型数据
     *
     * @param hour   时
     * @param minute 分
     * @return 以秒计算的时间
     */
    public int encryptTime(int hour, int minute) {
        // Inverse of decodeTime, and the key that setAlarm and cancelAlarm share. For example,
        // 23:59 becomes 86340.
        return hour * 3600 + minute * 60;
    }
}
