/*
 * Returns the skipBindTele call for ApiRequest. It takes no arguments, so the BaseRequest passed
 * to createCall is never read.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.login.model.ResponseBindTeleEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class SkipBindTeleTask extends ApiRequest<ResponseBindTeleEntity,com.kk.resources.net.BaseRequest> {

    @Override
    protected Call<ResponseBindTeleEntity> createCall(com.kk.resources.net.BaseRequest params) {
        return ApiClient.getInstance().getApiService().skipBindTele();
    }

}
