/*
 * Posts course feedback. The only field sent is the request's weight, passed straight to
 * postCourseFeedback, and the call returns a SubmitEntity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.model.RequestCourseFeedbackEntity;

import retrofit2.Call;

public class CourseFeedbackApi extends ApiRequest<SubmitEntity,RequestCourseFeedbackEntity> {

    @Override
    protected Call<SubmitEntity> createCall(RequestCourseFeedbackEntity request) {
        return ApiClient.getInstance().getApiService().postCourseFeedback(
                request.weight);
    }



}
