/*
 * Returns the API service's course booking history Call without sending it; its answer is parsed
 * into a CourseBookHistoryResponseEntity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.CourseBookHistoryRequestEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;

import retrofit2.Call;

/**
 * 课程预约历史记录
 */

public class CourseBookHistoryTask extends ApiRequest<CourseBookHistoryResponseEntity, CourseBookHistoryRequestEntity> {

    @Override
    protected Call<CourseBookHistoryResponseEntity> createCall(CourseBookHistoryRequestEntity request) {
        // History is fetched per user subject, so only the user subject UUID is taken from the
        // request.
        return ApiClient.getInstance().getApiService().getCourseBookHistory(request.getmUserSubjectUuid());
    }
}
