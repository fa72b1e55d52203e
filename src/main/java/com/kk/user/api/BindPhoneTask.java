/*
 * Binds a phone number to the account by handing the phone, password and code from the request to
 * bindPhone, in that positional order, and returning the resulting Call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestBindPhoneEntity;

import retrofit2.Call;

public class BindPhoneTask extends ApiRequest<SubmitEntity, RequestBindPhoneEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestBindPhoneEntity requestBindPhoneEntity) {
        return ApiClient.getInstance().getApiService().bindPhone(requestBindPhoneEntity.getPhone(), requestBindPhoneEntity.getPassword(), requestBindPhoneEntity.getCode());
    }
}
