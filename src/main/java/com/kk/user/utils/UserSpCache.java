package com.kk.user.utils;

import com.kk.common.utils.SpHelper;
import com.kk.user.core.session.UserProfileManager;

/**
 * 用户数据缓存的封装
 */
public class UserSpCache {
    public static String topicRemindLatestTimestampKey = "topic_remind_latest_timestamp";
    public static String messageRemindLatestIdKey = "message_remind_latest_id";
    /**
     * 放置数据
     * @param key key 建值
     * @param value value 值
     */
    public static void put(String key, Object value){
        // The key is suffixed with the current user's UUID, so each user's values are stored
        // apart. Switching users changes which entries put, get and remove see.
        SpHelper.put(key + UserProfileManager.getUserUUID(), value);
    }

    /**
     * 获取数据
     * @param key key key键值
     * @param defaultValue 默认value
     * @return value value值
     */
    public static Object get(String key, Object defaultValue) {
        return SpHelper.get(key + UserProfileManager.getUserUUID(), defaultValue);
    }

    /**
     * 移除数据
     * @param key key 键值
     */
    public static void remove(String key) {
        SpHelper.remove(key + UserProfileManager.getUserUUID());
    }
}
