/*
 * Gives ApiRequest the upChannelID call. The channel id read from the request entity is its only
 * argument.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestUpChannelEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class UpChannelTask extends ApiRequest<SubmitEntity,RequestUpChannelEntity> {

    @Override
    protected Call<SubmitEntity> createCall(RequestUpChannelEntity params) {
        return ApiClient.getInstance().getApiService().upChannelID(params.getChannelid());
    }

}
