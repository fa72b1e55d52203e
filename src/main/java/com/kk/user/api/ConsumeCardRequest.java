/*
 * Turns a MyOrderRequestEntity into a map of longs holding trade_log_id and length, and returns
 * the getConsumeCard call built from it.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @文件名： ConsumeCardRequest
 */
public class ConsumeCardRequest extends ApiRequest<MyConsumeResponseEntity,MyOrderRequestEntity> {
    @Override
    protected Call createCall(MyOrderRequestEntity reqArgs) {
        Map<String, Long> mMap = new HashMap<>();
        // An id of 0 counts as unset, so the key is dropped and only length goes out. For example,
        // id 0 with page length 20 gives {length=20}.
        if (reqArgs.getOrderId() != 0) {
            mMap.put("trade_log_id", reqArgs.getOrderId());
        }

        mMap.put("length", (long) reqArgs.getPageLength());
        return ApiClient.getInstance().getApiService().getConsumeCard(mMap);
    }
}
