/*
 * Request carrying a coach id, exposed read-only through getCoach_id.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Api Request 教练详情数据
 */

public class RequestCoachDetailEntity extends BaseRequest {

    private String coach_id;

    /**
     * coach_id comes before methodTag, and both are Strings, so swapping them still compiles;
     * callers must keep this order.
     */
    public RequestCoachDetailEntity(String coach_id, String methodTag, int requestId, DataCallback callback) {
        super(methodTag, requestId, callback);
        this.coach_id = coach_id;
    }

    public String getCoach_id() {
        return coach_id;
    }
}
