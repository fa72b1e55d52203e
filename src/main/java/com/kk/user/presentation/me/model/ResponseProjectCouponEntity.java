/*
 * Response carrying one public int, with no accessors and no other data.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class ResponseProjectCouponEntity extends BaseResponse {
    /**
     *  可用的优惠券数量
     */
    public int usable_coupon_count;
}
