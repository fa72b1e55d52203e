/*
 * Adds an online course by code: createCall passes only the request's course code to
 * addOnlineCourse and returns the unexecuted Retrofit call, typed to a SubmitEntity response.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.RequestAddOnlineCourseEntity;

import retrofit2.Call;

public class AddOnlineCourseApi extends ApiRequest<SubmitEntity, RequestAddOnlineCourseEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestAddOnlineCourseEntity request) {
        return ApiClient.getInstance().getApiService().addOnlineCourse(
                request.getCourse_code());
    }

}
