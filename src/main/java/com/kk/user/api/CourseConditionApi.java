/*
 * Fetches course condition data as a SportCourse. The BaseRequest argument is not read, so
 * createCall simply returns getCourseCondition().
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.SportCourse;

import retrofit2.Call;

public class CourseConditionApi extends ApiRequest<SportCourse, com.kk.resources.net.BaseRequest> {
    @Override
    protected Call<SportCourse> createCall(com.kk.resources.net.BaseRequest request) {
        return ApiClient.getInstance().getApiService().getCourseCondition();
    }
}
