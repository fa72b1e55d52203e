/*
 * Returns the Retrofit call for getMyCoupon. The call takes no arguments, so nothing from the
 * BaseRequest passed in is sent.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.ResponseCouponEntity;

import retrofit2.Call;

/**
 * @文件名： CouponRequest
 */
public class CouponRequest  extends ApiRequest<ResponseCouponEntity, BaseRequest> {
    @Override
    protected Call<ResponseCouponEntity> createCall(BaseRequest reqArgs) {
        return ApiClient.getInstance().getApiService().getMyCoupon();
    }
}
