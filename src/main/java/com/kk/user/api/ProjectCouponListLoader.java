/*
 * Fetches a coupon list for a price code and a subject number, choosing one of two
 * getProjectCouponList overloads.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponListEntity;

import retrofit2.Call;

/**
 * 获取优惠券表
 */

public class ProjectCouponListLoader extends BaseLoader<ResponseProjectCouponListEntity, RequestProjectCouponEntity> {
    @Override
    protected Call<ResponseProjectCouponListEntity> buildCall(RequestProjectCouponEntity data) {
        // A nonzero pos_private_price is sent as an extra first argument. When it is 0, the price
        // is left out entirely rather than sent as zero.
        if (data.pos_private_price != 0) {
            return ApiClient.getInstance().getApiService().getProjectCouponList(data.pos_private_price, data.price_code, data.order_subject_number);
        } else {
            return ApiClient.getInstance().getApiService().getProjectCouponList( data.price_code, data.order_subject_number);
        }
    }
}
