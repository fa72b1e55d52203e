/*
 * Display contract for a price-off check: a loading message, check success, an avatar path, a
 * name, and a price string paired with an int discount.
 */
package com.kk.user.presentation.course.offline.view;

public interface PriceOffView {
    void showLoadingView(String message);

    void getCheckSuccess();

    void setAvatar(String imgPath);

    void setName(String name);

    void setPriceOff(String price,int discount);
}
