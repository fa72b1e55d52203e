/*
 * Loads user-center data by passing the request's type and start date to getUserCenter. The
 * arguments are positional, so they must stay in that order.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.RequestUserCenterEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;

import retrofit2.Call;

public class UserCenterTask extends ApiRequest<ResponseDataCenterEntity, RequestUserCenterEntity> {
    @Override
    protected Call<ResponseDataCenterEntity> createCall(RequestUserCenterEntity requestUserCenterEntity) {
        return ApiClient.getInstance().getApiService().getUserCenter(requestUserCenterEntity.getType(), requestUserCenterEntity.getStartDate());
    }
}
