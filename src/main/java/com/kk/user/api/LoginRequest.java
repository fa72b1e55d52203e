/*
 * Returns the login call with no arguments. Nothing is read from the BaseRequest, so nothing it
 * carries is added to the request here.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.login.model.ResponseLoginEntity;

import retrofit2.Call;

/**
 * 密码登录
 */

public class LoginRequest   extends ApiRequest<ResponseLoginEntity,BaseRequest>{
    @Override
    protected Call<ResponseLoginEntity> createCall(BaseRequest reqArgs) {
        return ApiClient.getInstance().getApiService().login();
    }
}
