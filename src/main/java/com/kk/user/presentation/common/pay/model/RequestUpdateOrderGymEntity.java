/*
 * Request that assigns a gym to an order, holding the gym id and order uuid beside the base
 * request's tag, request code and callback.
 */
package com.kk.user.presentation.common.pay.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 选择上课的城市和场馆信息
 */

public class RequestUpdateOrderGymEntity extends BaseRequest {

    private String gym_id;
    private String order_uuid;

    /**
     * Unlike the other pay requests here, the ids come after the callback, so callers must pass
     * gymId before orderUuid in that position.
     */
    public RequestUpdateOrderGymEntity(String reqTag, int requestCode, DataCallback dataCallback,String gymId,String orderUuid) {
        super(reqTag, requestCode, dataCallback);
        this.gym_id = gymId;
        this.order_uuid = orderUuid;
    }

    public String getGym_id() {
        return gym_id;
    }

    public void setGym_id(String gym_id) {
        this.gym_id = gym_id;
    }

    public String getOrder_uuid() {
        return order_uuid;
    }

    public void setOrder_uuid(String order_uuid) {
        this.order_uuid = order_uuid;
    }
}
