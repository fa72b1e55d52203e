/*
 * Changes the phone bound to the account; it takes the same request type as BindPhoneTask and
 * passes phone, password and code, in that order, to changeBindPhone.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestBindPhoneEntity;

import retrofit2.Call;

public class ChangeBindPhoneTask extends ApiRequest<SubmitEntity, RequestBindPhoneEntity>{
    @Override
    protected Call<SubmitEntity> createCall(RequestBindPhoneEntity requestBindPhoneEntity) {
        return ApiClient.getInstance().getApiService().changeBindPhone(requestBindPhoneEntity.getPhone(), requestBindPhoneEntity.getPassword(), requestBindPhoneEntity.getCode());
    }
}
