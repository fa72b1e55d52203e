/*
 * Returns the getIsTelBind call for ApiRequest. That call takes no arguments, so the BaseRequest
 * passed to createCall is never read.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.ResponseQueryBindTelEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class BindTelStatusTask extends ApiRequest<ResponseQueryBindTelEntity,com.kk.resources.net.BaseRequest> {

    @Override
    protected Call<ResponseQueryBindTelEntity> createCall(com.kk.resources.net.BaseRequest params) {
        return ApiClient.getInstance().getApiService().getIsTelBind();
    }

}
