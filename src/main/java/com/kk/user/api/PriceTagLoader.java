/*
 * Fetches price tags with getPriceTag. The BareRequest argument is never read, so the call carries
 * no parameters.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

/**
 * 获取价格标签
 */
public class PriceTagLoader extends BaseLoader<PriceQueryResult, BareRequest> {

    @Override
    protected Call<PriceQueryResult> buildCall(BareRequest data) {
        return ApiClient.getInstance().getApiService().getPriceTag();
    }
}
