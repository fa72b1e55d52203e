/*
 * Response with payed and alert flags and a reason string.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

public class ResponseCheckSevenOrderEntity extends BaseResponse {
    public boolean payed;
    public boolean alert;
    public String reason;
}
