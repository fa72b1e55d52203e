/*
 * Response model extending BaseResponse that adds the user's coupon list as couponlist.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseProjectCouponListEntity  extends BaseResponse{

	public List<ResponseCouponEntity.MyCouponListEntity> couponlist;
}
