/*
 * Requests a verification code for a phone by forwarding only the request's tele value to
 * getVerificationCode and returning the Call with a SubmitEntity result.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestVerificationEntity;

import retrofit2.Call;

/**
 * 获取验证码
 */

public class VerificationCodeTask extends ApiRequest<SubmitEntity, RequestVerificationEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestVerificationEntity verificationEntity) {
        return ApiClient.getInstance().getApiService().getVerificationCode(verificationEntity.getTele());
    }
}
