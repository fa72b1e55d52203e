/*
 * Uploads body data by passing birthday, height, weight, pulse and target weight from the request
 * to postBaseInfo. The arguments are positional, so their order must match that method's
 * parameters.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.personal.profile.BodyDataRequest;

import retrofit2.Call;

public class BaseInfoUploadTask extends ApiRequest<SubmitEntity, BodyDataRequest>{
    @Override
    protected Call<SubmitEntity> createCall(BodyDataRequest bodyData) {
        return ApiClient.getInstance().getApiService().postBaseInfo(bodyData.getBirthday(), bodyData.getHeight(), bodyData.getWeight(), bodyData.getPulse(), bodyData.getTargetWeight());
    }
}
