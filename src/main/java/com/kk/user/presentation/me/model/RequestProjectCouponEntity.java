/*
 * Request parameters made of a price code, a count and an int flag. Unlike the other request types
 * here, all three are public and mutable, with no getters. The constructor takes them in field
 * order, after method, request method and callback.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestProjectCouponEntity extends BaseRequest {
    public String price_code;
    /**
     *  请求的次数
     */
    public int order_subject_number;
    /**
     *  1-私教 0-其他
     */
    public int pos_private_price;

    public RequestProjectCouponEntity(String method, int requestMethod, DataCallback callback,String price_code,int order_subject_number,int pos_private_price) {
        super(method, requestMethod, callback);
        this.price_code = price_code;
        this.order_subject_number = order_subject_number;
        this.pos_private_price = pos_private_price;
    }
}
