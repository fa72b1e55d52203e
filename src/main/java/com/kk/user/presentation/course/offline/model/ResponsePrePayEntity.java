/*
 * Response with key, parameter and id strings, an order uuid, a reason, a description, and boxed
 * Boolean flags that may be null.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

public class ResponsePrePayEntity extends BaseResponse {

    public String api_key;
    public String paras;
    public String prepay_id;
    public Boolean coupon_pay;
    public String order_uuid;
    public Boolean coins_pay;
    public String reason;
    public Boolean submit;
    public String description;
}
