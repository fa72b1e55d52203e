/*
 * Cancels a booked course by posting the class id, the user's class id and, when present, the
 * subject uuid through postCancelBookCourse.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CancelBookCourseRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CancelBookCourseTask extends ApiRequest<SubmitEntity, CancelBookCourseRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(CancelBookCourseRequestEntity requestCancelBookEntity) {
        Map<String, String> map = new HashMap<>();
        // Both ids are sent as text via String.valueOf, e.g. 12 becomes "12".
        map.put("classes_id", String.valueOf(requestCancelBookEntity.getClasses_id()));
        map.put("user_classes_id", String.valueOf(requestCancelBookEntity.getUser_classes_id()));
        // user_subject_uuid is omitted when null or empty, so the request then carries only the
        // two ids.
        if (!TextUtils.isEmpty(requestCancelBookEntity.getUser_subject_uuid())) {
            map.put("user_subject_uuid", String.valueOf(requestCancelBookEntity.getUser_subject_uuid()));
        }
        return ApiClient.getInstance().getApiService().postCancelBookCourse(map);
    }
}
