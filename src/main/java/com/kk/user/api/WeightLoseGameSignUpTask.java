/*
 * Signs the user up for the weight-loss event; the request argument is ignored, as
 * getWeightLoseGameSignUp takes no parameters, so every call produces an equivalent Call.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;

import retrofit2.Call;

public class WeightLoseGameSignUpTask extends ApiRequest<ResponseWeightLoseGameSignUpEntity, BaseRequest> {
    @Override
    protected Call<ResponseWeightLoseGameSignUpEntity> createCall(BaseRequest request) {
        return ApiClient.getInstance().getApiService().getWeightLoseGameSignUp();
    }
}
