/*
 * Keeps a process-wide map of food entries and provides helpers for diet reminders.
 * isNeedCancelAlarm loads the saved alarm settings and asks AlarmSettingManager to cancel a
 * category's upcoming alarm. saveStatusToLocal records, per user id in SharedPreferences, which of
 * three diet tasks are marked as done, as a "date:flags" string.
 */
package com.kk.user.core.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.user.KKApplication;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.presentation.diet.model.FoodBriefEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 数据缓存类;存放食物数据
 */
public class FoodCache {

    /**
     * Static initializers run in textual order, so the block below creates the map before foods
     * and foodMap copy the reference. Those aliases stay bound to that map even if foodCache is
     * later reassigned.
     */
    public static Map<String, FoodBriefEntity> foodCache;//食物列表实体

    static {

        if (foodCache == null) {
            foodCache = new HashMap<>();
        }
    }

    // The food screens read the same cache as foods and foodMap.
    public static final Map<String, FoodBriefEntity> foods = foodCache, foodMap = foodCache;

    public static void clearAllBeans() {
        if (foodCache != null) {
            foodCache.clear();
        }
    }

    /**
     * 取消下次闹钟
     *
     * @param type 具体类型
     */
    public static void isNeedCancelAlarm(int type) {
        // init() is called here so the AlarmManager is available and the time snapshot is fresh
        // before the cancel check.
        AlarmSettingManager alarmSettingManager = AlarmSettingManager.getInstance();
        alarmSettingManager.init();

        AlarmEntity alarmBean = null;

        try {
            alarmBean = JSON.parseObject(UserProfileManager.getAlarmSetting(), AlarmEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type codes are 1 for drink, 2 for eat and 4 for weight, and are passed through
        // unchanged.
        if (alarmBean != null) {//判断是否存在下次闹钟，并取消之
            alarmSettingManager.isNeedCancelAlarm(alarmBean, type);
        }
    }


    /**
     * 数据本地化
     *
     * @param type 模块类型
     */
    public static void saveStatusToLocal(int type) {

        SharedPreferences sp = KKApplication.getApp().getSharedPreferences("diet_status", Context.MODE_PRIVATE);

        //日期格式化
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = myFormat.format(new Date());
        String uid = UserProfileManager.getUid();

        // Nothing is written when there is no uid. The date part contains no colons, so split(":")
        // yields the date and then the three flag characters.
        if (!TextUtils.isEmpty(uid)) {
            String str = sp.getString(uid, "2016-01-01:000");    //格式为日期：三个状态标识

            String[] params_str = str.split(":");

            StringBuffer status = new StringBuffer(params_str[1]);  //状态标识部分

            // Type 1 sets flag 0, type 2 flag 1 and type 4 flag 2, keeping the other stored flags.
            // For example, stored flags "010" with type 4 become today's date followed by ":011".
            // Any other type writes nothing.
            if (type == 1) {
                String new_str = date + ":" + status.replace(0, 1, "1").toString();
                sp.edit().putString(uid, new_str).commit();
            } else if (type == 2) {
                String new_str = date + ":" + status.replace(1, 2, "1").toString();
                sp.edit().putString(uid, new_str).commit();
            } else if (type == 4) {
                String new_str = date + ":" + status.replace(2, 3, "1").toString();
                sp.edit().putString(uid, new_str).commit();
            }
        }
    }
}
