/*
 * Builds the map for a course comment and returns the postCourseComment call to ApiRequest.
 * classes_id, comment and mark are always sent, each converted with String.valueOf.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.SubmitCourseCommentRequestEntity;
import com.kk.user.core.session.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SubmitCourseCommentTask extends ApiRequest<SubmitEntity,SubmitCourseCommentRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(SubmitCourseCommentRequestEntity params) {
        Map<String,String> map = new HashMap<>();
        map.put("classes_id",String.valueOf(params.getClassId()));
        // A coach id of 0 leaves coach_id out. For example, class 42 with coach 0 sends no
        // coach_id key.
        if (params.getCoachId() != 0) {
            map.put("coach_id",String.valueOf(params.getCoachId()));
        }
        map.put("comment",String.valueOf(params.getComment()));
        map.put("mark",String.valueOf(params.getMark()));
        // Tags are sent only when the string is non-empty. A null or "" tag leaves the key out.
        if (!TextUtils.isEmpty(params.getTag())) {
            map.put("tags", params.getTag());
        }

        return ApiClient.getInstance().getApiService().postCourseComment(map);
    }
}
