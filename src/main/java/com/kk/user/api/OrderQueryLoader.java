/*
 * Queries an order through getOrderQuery. Only the order_uuid is taken from the entity, and the
 * Retrofit Call is only built here, not executed.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.common.pay.model.RequestOrderQueryEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;

import retrofit2.Call;

/**
 * 订单查询
 */

public class OrderQueryLoader extends BaseLoader<ResponseOrderQueryEntity, RequestOrderQueryEntity> {

    @Override
    protected Call<ResponseOrderQueryEntity> buildCall(RequestOrderQueryEntity entity) {
        return ApiClient.getInstance().getApiService().getOrderQuery(entity.getOrder_uuid());
    }
}
