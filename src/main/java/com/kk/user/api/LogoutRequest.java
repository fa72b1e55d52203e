/*
 * Returns the logout call, passing the channel id from RequestLogoutEntity as its only argument.
 * No other field of that entity is read.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestLogoutEntity;

import retrofit2.Call;

/**
 * 退出
 */

public class LogoutRequest  extends ApiRequest<SubmitEntity,RequestLogoutEntity>{
    @Override
    protected  Call<SubmitEntity> createCall(RequestLogoutEntity reqArgs) {
        return ApiClient.getInstance().getApiService().logout(reqArgs.getChannelid());
    }
}
