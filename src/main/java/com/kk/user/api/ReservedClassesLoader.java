/*
 * Queries reserved classes with the same filter rules as BookClassQueryLoader, but without
 * user_classes_id. user_subject_uuid is always put, the other filters only when set, and the map
 * goes to queryReservedClasses.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.QueryBookClassRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ReservedClassesLoader extends BaseLoader<BookCourseEntity, QueryBookClassRequestEntity> {
    @Override
    protected Call<BookCourseEntity> buildCall(QueryBookClassRequestEntity data) {
        Map<String, String> map = new HashMap<>();
        map.put("user_subject_uuid", data.getUser_subject_uuid());
        if (!TextUtils.isEmpty(data.getCity())) {
            map.put("city", data.getCity());
        }
        // A gym id of 0 means no gym and is skipped. lat and lon are skipped only when null, so a
        // zero coordinate is still sent.
        if (data.getGym_id() != 0) {
            map.put("gym_id", String.valueOf(data.getGym_id()));
        }
        if (data.getLat() != null) {
            map.put("lat", String.valueOf(data.getLat()));
        }
        if (data.getLon() != null) {
            map.put("lon", String.valueOf(data.getLon()));
        }
        return ApiClient.getInstance().getApiService().queryReservedClasses(map);
    }
}
