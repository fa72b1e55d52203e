/*
 * Request parameters for fetching a page of orders. The base request takes url, method and
 * callback, and this class adds a page length and an order id, which cannot be changed after
 * construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class MyOrderRequestEntity extends BaseRequest {
    private int pageLength;
    private long orderId;

    public MyOrderRequestEntity(String url, int method, DataCallback callback, int pageLength, long orderId) {
        super(url, method, callback);
        this.pageLength = pageLength;
        this.orderId = orderId;
    }

    public int getPageLength() {
        return pageLength;
    }

    public long getOrderId() {
        return orderId;
    }
}
