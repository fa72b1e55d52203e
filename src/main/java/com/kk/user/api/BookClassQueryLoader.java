/*
 * Builds the query for classes to rebook a course into. buildCall copies the request entity into a
 * string map and hands it to queryAdjustCourse. user_subject_uuid is always put, and each optional
 * filter is added only when it holds a value.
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

public class BookClassQueryLoader extends BaseLoader<BookCourseEntity, QueryBookClassRequestEntity> {
    @Override
    protected Call<BookCourseEntity> buildCall(QueryBookClassRequestEntity data) {
        Map<String, String> map = new HashMap<>();
        map.put("user_subject_uuid", data.getUser_subject_uuid());
        // TextUtils.isEmpty is true for both null and "", so a blank class id or city adds no key.
        if (!TextUtils.isEmpty(data.getUser_classes_id())) {
            map.put("user_classes_id", data.getUser_classes_id());
        }
        if (!TextUtils.isEmpty(data.getCity())) {
            map.put("city", data.getCity());
        }
        // A gym id of 0 means no gym, so 12 becomes "12" but 0 adds nothing.
        if (data.getGym_id() != 0) {
            map.put("gym_id", String.valueOf(data.getGym_id()));
        }
        // lat and lon are only checked for null, not for zero, so a zero coordinate is still sent.
        if (data.getLat() != null) {
            map.put("lat", String.valueOf(data.getLat()));
        }
        if (data.getLon() != null) {
            map.put("lon", String.valueOf(data.getLon()));
        }
        return ApiClient.getInstance().getApiService().queryAdjustCourse(map);
    }
}
