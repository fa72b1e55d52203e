/*
 * Checks payment for an order by sending only the entity's order_uuid to getPayCheck. It takes the
 * same single value as OrderQueryLoader but calls a different endpoint.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.common.pay.model.RequestPayCheckEntity;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;

import retrofit2.Call;

public class PayCheckLoader extends BaseLoader<ResponsePayCheckEntity, RequestPayCheckEntity> {

    @Override
    protected Call<ResponsePayCheckEntity> buildCall(RequestPayCheckEntity entity) {

        return ApiClient.getInstance().getApiService().getPayCheck(entity.getOrder_uuid());
    }
}
