/*
 * Returns the forgetPsd call. It passes tele, the new password and the code from
 * RequestForgetPsdEntity in that fixed order, with no checks.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestForgetPsdEntity;

import retrofit2.Call;

/**
 * 忘记密码
 */

public class ForgetPsdRequest extends ApiRequest<SubmitEntity,RequestForgetPsdEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestForgetPsdEntity reqArgs) {
        return ApiClient.getInstance().getApiService().forgetPsd(reqArgs.getTele(), reqArgs.getNewpsd(), reqArgs.getCode());
    }
}
