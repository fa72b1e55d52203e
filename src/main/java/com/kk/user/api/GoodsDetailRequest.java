/*
 * Returns the getGoodsDetail call, which yields a GiftsEntity. Its only argument is the gift_id of
 * RequestGoodsDetailEntity.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.model.RequestGoodsDetailEntity;

import retrofit2.Call;

/**
 * 礼品详细
 */

public class GoodsDetailRequest extends ApiRequest<GiftsEntity,RequestGoodsDetailEntity> {
    @Override
    protected Call<GiftsEntity> createCall(RequestGoodsDetailEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getGoodsDetail(reqArgs.getGift_id());
    }
}
