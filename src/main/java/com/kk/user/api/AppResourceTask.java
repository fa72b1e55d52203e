/*
 * Turns a resource request into a Retrofit Call for getAppResource, forwarding only its version;
 * the Call is returned to the ApiRequest base without being executed.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.login.model.RequestResourceEntity;
import com.kk.user.presentation.login.model.ResponseResourceEntity;

import retrofit2.Call;

public class AppResourceTask extends ApiRequest<ResponseResourceEntity, RequestResourceEntity> {
    @Override
    protected Call<ResponseResourceEntity> createCall(RequestResourceEntity requestResourceEntity) {
        return ApiClient.getInstance().getApiService().getAppResource(requestResourceEntity.getVersion());
    }
}
