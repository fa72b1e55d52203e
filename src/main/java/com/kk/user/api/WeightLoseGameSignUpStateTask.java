/*
 * Fetches the user's sign-up state for the weight-loss event; the request argument goes unread
 * because getWeightLoseGameSignUpState takes no parameters at all.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;

import retrofit2.Call;

public class WeightLoseGameSignUpStateTask extends ApiRequest<ResponseWeightLoseGameSignUpStateEntity, BaseRequest> {
    @Override
    protected Call<ResponseWeightLoseGameSignUpStateEntity> createCall(BaseRequest request) {
        return ApiClient.getInstance().getApiService().getWeightLoseGameSignUpState();
    }
}
