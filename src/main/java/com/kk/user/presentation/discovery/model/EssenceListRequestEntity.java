/*
 * Builds the query parameters for an essence topic list as a string map. Circle ID and length are
 * always put; topic ID and gym ID are added only when non-empty.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 精华帖子列表请求参数
 */

public class EssenceListRequestEntity extends BaseRequest {

    private Map<String, String> mMap = new HashMap<>();

    public EssenceListRequestEntity(String url, int method, DataCallback callback, String circleID, String topicID, int length, String gymId) {
        super(url, method, callback);

        mMap.put("circleID", circleID);
        // length is stored as text, so 20 becomes "20"; circleID is put even when it is null or
        // empty.
        mMap.put("length", String.valueOf(length));

        // Skipping empty topic or gym IDs keeps those keys out of the map rather than sending
        // blank values.
        if (!TextUtils.isEmpty(topicID)) {
            mMap.put("topicID", topicID);
        }

        if (!TextUtils.isEmpty(gymId)) {
            mMap.put("gym_id", gymId);
        }
    }

    public Map<String, String> getMap() {
        return mMap;
    }

}
