/*
 * Fetches coupons for a price code and a subject number. It picks one of two getProjectCoupon
 * overloads by pos_private_price and logs which branch ran.
 */
package com.kk.user.api;

import android.util.Log;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponEntity;

import retrofit2.Call;

/**
 * 获取优惠券
 */

public class ProjectCouponLoader extends BaseLoader<ResponseProjectCouponEntity, RequestProjectCouponEntity> {
    @Override
    protected Call<ResponseProjectCouponEntity> buildCall(RequestProjectCouponEntity data) {

        // Only a nonzero pos_private_price is passed on. A value of 0 selects the two-argument
        // call, so a price of 0 is never sent.
        if (data.pos_private_price != 0) {
            Log.e("充值卡", "充值卡");
            return ApiClient.getInstance().getApiService().getProjectCoupon(data.pos_private_price, data.price_code, data.order_subject_number);
        } else {
            Log.e("普通课", "普通课");
            return ApiClient.getInstance().getApiService().getProjectCoupon( data.price_code, data.order_subject_number);
        }
    }
}
