/*
 * Request for an order's status that carries only the order uuid on top of the base request's tag,
 * request code and callback.
 */
package com.kk.user.presentation.common.pay.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 订单状态查询
*/

public class RequestOrderQueryEntity extends BaseRequest {

    private String order_uuid;

    public RequestOrderQueryEntity(String orderUuId,String reqTag, int requestCode, DataCallback dataCallback) {
        super(reqTag, requestCode, dataCallback);
        this.order_uuid = orderUuId;
    }

    public String getOrder_uuid() {
        return order_uuid;
    }
}
