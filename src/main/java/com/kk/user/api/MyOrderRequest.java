/*
 * Turns a MyOrderRequestEntity into a map of longs holding order_id and length for getMyOrder. It
 * mirrors ConsumeCardRequest but uses the order_id key.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;
import com.kk.user.presentation.me.model.MyOrderResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @文件名： MyOrderRequest
 */
public class MyOrderRequest extends ApiRequest<MyOrderResponseEntity,MyOrderRequestEntity> {


    @Override
    protected Call createCall(MyOrderRequestEntity reqArgs) {
        Map<String, Long> mMap = new HashMap<>();
        // An order id of 0 drops the key. The page length is cast to long, so a page length of 20
        // becomes length=20.
        if (reqArgs.getOrderId() != 0) {
            mMap.put("order_id", reqArgs.getOrderId());
        }
        mMap.put("length", (long) reqArgs.getPageLength());
        return ApiClient.getInstance().getApiService().getMyOrder(mMap);
    }
}
