/*
 * Checks an exchange code by forwarding only the code from the request to verifyExchangeCode. It
 * returns the built Call without executing it, and reads no other request fields.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyExchangeCodeRequestEntity;

import retrofit2.Call;

/**
 * 兑换码校验
 */

public class ExchangeCodeVerifyTask extends ApiRequest<VerifyCodeResponseEntity, VerifyExchangeCodeRequestEntity> {
    @Override
    protected Call<VerifyCodeResponseEntity> createCall(VerifyExchangeCodeRequestEntity entity) {
        return ApiClient.getInstance().getApiService().verifyExchangeCode(entity.getExchangeCode());
    }
}
