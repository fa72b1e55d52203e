/*
 * Fetches weight information; the request argument is never read because getWeightInfo takes no
 * parameters, so every call builds the same request.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;

import retrofit2.Call;

public class WeightInfoTask extends ApiRequest<ResponseWeightInfoEntity, BaseRequest> {
    @Override
    protected Call<ResponseWeightInfoEntity> createCall(BaseRequest request) {
        return ApiClient.getInstance().getApiService().getWeightInfo();
    }
}
