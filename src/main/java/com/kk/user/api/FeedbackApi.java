/*
 * Submits user feedback. createCall passes the content text and then the phone, in that order, to
 * postFeedback and returns a call typed to SubmitEntity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.FeedbackRequestEntity;

import retrofit2.Call;

/*
 * 意见反馈
 */

public class FeedbackApi extends ApiRequest<SubmitEntity,FeedbackRequestEntity> {

    @Override
    protected Call<SubmitEntity> createCall(FeedbackRequestEntity request) {
        return ApiClient.getInstance().getApiService().postFeedback(request.getContent(),request
                .getPhone());
    }



}
