/*
 * Fetches course-code information with no parameters. createCall ignores the BaseRequest it
 * receives and returns the parameterless getCourseCodeInfo call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;

import retrofit2.Call;

public class CourseCodeInfoApi extends ApiRequest<ResponseCourseCodeEntity,
        com.kk.resources.net.BaseRequest>{
    @Override
    protected Call<ResponseCourseCodeEntity> createCall(com.kk.resources.net.BaseRequest request) {
        return ApiClient.getInstance().getApiService().getCourseCodeInfo();
    }

}
