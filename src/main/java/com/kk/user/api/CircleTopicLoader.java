/*
 * Fetches the topic list of a circle. buildCall adds length and circleID only when they are
 * non-empty and passes the map to getCircleTopicList.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.RequestCourseCircleEntity;
import com.kk.user.presentation.discovery.model.CircleEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CircleTopicLoader extends BaseLoader<CircleEntity, RequestCourseCircleEntity> {

    @Override
    protected Call<CircleEntity> buildCall(RequestCourseCircleEntity data) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(data.getLength())) {
            map.put("length", data.getLength());
        }
        if (!TextUtils.isEmpty(data.getCircleID())) {
            map.put("circleID", data.getCircleID());
        }
        // A topicID of "0" is treated the same as no topic, so "0" and "" both leave the key out,
        // while "15" sends it.
        if (!TextUtils.isEmpty(data.getTopicID()) && !TextUtils.equals("0", data.getTopicID())) {
            map.put("topicID", data.getTopicID());
        }

        return ApiClient.getInstance().getApiService().getCircleTopicList(map);
    }
}
