/*
 * Response with a list of PriceDiscountEntity price and number pairs, a coin count with its text,
 * and an invite discount.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseSubjectOrderDetailEntity extends BaseResponse {
    public List<PriceDiscountEntity> price_discount;
    public int coins;
    public String coins_text;
    public InviteDiscountEntity invite;
}
