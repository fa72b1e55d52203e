/*
 * Request holding one order_uuid string; the method tag, request id and callback go straight to
 * BaseRequest's constructor.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestCheckSevenOrderEntity extends BaseRequest {
    public String order_uuid;

    public RequestCheckSevenOrderEntity(String methodTag, int requestId, DataCallback callback, String order_uuid) {
        super(methodTag, requestId, callback);
        this.order_uuid = order_uuid;
    }
}
