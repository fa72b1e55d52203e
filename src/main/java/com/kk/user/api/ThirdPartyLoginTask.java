/*
 * Gives ApiRequest the getThirdPartyLogin call. It passes the request entity's code and token
 * type, in that order, and no other field of the entity is sent.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.login.model.RequestTcheckEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class ThirdPartyLoginTask extends ApiRequest<ResponseThirdPartLoginEntity,RequestTcheckEntity> {

    @Override
    protected Call<ResponseThirdPartLoginEntity> createCall(RequestTcheckEntity params) {
        return ApiClient.getInstance().getApiService().getThirdPartyLogin(params.getCode(),params.getTokentype());
    }

}
