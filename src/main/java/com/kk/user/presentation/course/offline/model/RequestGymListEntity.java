/*
 * Request with no fields of its own; all it carries is the method tag, request id and callback
 * given to BaseRequest.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Api Request Gym List 数据请求
 */

public class RequestGymListEntity extends BaseRequest {

    public RequestGymListEntity(String methodTag, int requestId, DataCallback callback) {
        super(methodTag, requestId, callback);
    }
}
