/*
 * Request for checking an order's payment result; it adds the order uuid to the tag, request code
 * and callback given to the base request.
 */
package com.kk.user.presentation.common.pay.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestPayCheckEntity extends BaseRequest {

    private String order_uuid;

    public RequestPayCheckEntity(String orderUuId,String reqTag, int requestCode, DataCallback dataCallback) {
        super(reqTag, requestCode, dataCallback);
        this.order_uuid = orderUuId;
    }

    public String getOrder_uuid() {
        return order_uuid;
    }
}
