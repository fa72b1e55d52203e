/*
 * Searches private courses by location. buildCall puts each of gym_id, city, lat and lon into a
 * query map only when it is non-empty, then passes the map to the map-based getPrivateCourse.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.privately.model.RequestQueryPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponseQueryPrivateCourseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 查询私教课程
 */

public class PrivateCourseQueryLoader extends BaseLoader<ResponseQueryPrivateCourseEntity, RequestQueryPrivateCourseEntity> {

    @Override
    protected Call<ResponseQueryPrivateCourseEntity> buildCall(RequestQueryPrivateCourseEntity entity) {

        // Every key is optional, so an entity with all four values empty yields an empty map and a
        // query with no filters.
        Map<String, String> map = new HashMap();
        // isEmpty covers both null and "", so neither is sent. The values are already text, so
        // String.valueOf leaves them unchanged.
        if (!TextUtils.isEmpty(entity.getGymId()))
            map.put("gym_id", String.valueOf(entity.getGymId()));

        if (!TextUtils.isEmpty(entity.getCity()))
            map.put("city", String.valueOf(entity.getCity()));

        if (!TextUtils.isEmpty(entity.getLat()))
            map.put("lat", String.valueOf(entity.getLat()));

        if (!TextUtils.isEmpty(entity.getLon()))
            map.put("lon", String.valueOf(entity.getLon()));

        return ApiClient.getInstance().getApiService().getPrivateCourse(map);
    }
}
