/*
 * Builds the Retrofit call for a course's custom actions, passing only the course uuid from the
 * cache request entity to the shared API service; execution and callbacks come from ApiRequest.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.RequestCourseCacheEntity;

import retrofit2.Call;

/**
 *  获取课程的自定义动作
 */
public class CourseVideoListRequest extends ApiRequest<CourseItem1,RequestCourseCacheEntity> {
    @Override
    protected Call<CourseItem1> createCall(RequestCourseCacheEntity params) {
        return ApiClient.getInstance().getApiService().getCustomCourseAction(params.getCourse_uuid());
    }
}
