/*
 * Single callback receiving the loaded list of MyCouponListEntity coupons; it declares no failure
 * callback.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ResponseCouponEntity;

import java.util.List;

public interface CouponListView {
    void getCouponListSuccess(List<ResponseCouponEntity.MyCouponListEntity> data);

}
