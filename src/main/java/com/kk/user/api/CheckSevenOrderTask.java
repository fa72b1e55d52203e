/*
 * Gives ApiRequest the checkSevenOrder call. createCall reads the public order_uuid field directly
 * from the request entity and passes it as that call's only argument.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class CheckSevenOrderTask extends ApiRequest<ResponseCheckSevenOrderEntity,RequestCheckSevenOrderEntity> {

    @Override
    protected Call<ResponseCheckSevenOrderEntity> createCall(RequestCheckSevenOrderEntity params) {
        return ApiClient.getInstance().getApiService().checkSevenOrder(params.order_uuid);
    }

}
