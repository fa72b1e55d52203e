/*
 * Display contract for the pre-payment screen. It covers the project's coupon count, the coins
 * needed, the user's coin balance as a string, a price discount list, and an invite code with its
 * int discount price. It also covers pre-pay success with a ResponsePrePayEntity or failure, and
 * subject order detail success or failure.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.PriceDiscountEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;

import java.util.List;

public interface PrePayView {
    void getProjectCoupon(int count);

    void setTotalCoinValue(int necessaryCoinCount);

    void setPriceDiscount(List<PriceDiscountEntity> priceDiscountList);

    void setUserCoin(String coin);

    void getPrePaySuccess(ResponsePrePayEntity response);

    void getPrePayFaild();

    void setInviteUserCode(String invitation_code);

    void setInviteDiscount(int discount_price);

    void getSubjectOrderDetaiSuccess();

    void getSubjectOrderDetaiFaild();
}
