/*
 * Returns the register call for ApiRequest. It passes the entity's tele, newpsd and code, in that
 * order, even though the entity type is the one named for password reset.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestForgetPsdEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class RegisterTask extends ApiRequest<SubmitEntity,RequestForgetPsdEntity> {

    @Override
    protected Call<SubmitEntity> createCall(RequestForgetPsdEntity params) {
        return ApiClient.getInstance().getApiService().register(params.getTele(),params.getNewpsd(),params.getCode());
    }

}
