/*
 * Builds the course list query as a string map for getCourseList. length is always sent, and
 * user_subject_id is added only when it is set.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.MyCourseRequestEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @文件名： MyCourseRequest
 */
public class MyCourseRequest extends ApiRequest<MyCourseResponseEntity,MyCourseRequestEntity> {

    @Override
    protected Call<MyCourseResponseEntity> createCall(MyCourseRequestEntity reqArgs) {
        Map<String, String> mMap = new HashMap<>();
        // A user subject id of 0 means none, so the map holds just length. For example, id 0 with
        // length 10 gives {length=10}.
        if (reqArgs.getmUserSubjectId() != 0) {
            mMap.put("user_subject_id", String.valueOf(reqArgs.getmUserSubjectId()));
        }
        mMap.put("length", String.valueOf(reqArgs.getmLength()));
        return ApiClient.getInstance().getApiService().getCourseList(mMap);
    }
}
