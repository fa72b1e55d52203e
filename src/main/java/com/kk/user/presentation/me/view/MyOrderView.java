/*
 * Receives a page of order items with an isMore flag, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyOrderItemEntity;

import java.util.List;

public interface MyOrderView {

    void showDataList(boolean isMore, List<MyOrderItemEntity> data);

    void onGetDataError(String message);
}
