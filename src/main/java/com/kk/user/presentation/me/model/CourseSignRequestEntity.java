/*
 * Check-in request that keeps a second url of its own, apart from the one given to BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 用户已预约线下课程签到
 */
public class CourseSignRequestEntity extends BaseRequest {

    public CourseSignRequestEntity(String url, int method, DataCallback callback, String url1) {
        super(url, method, callback);
        // This private field shadows any inherited url, so getUrl returns url1, not the request's
        // url.
        this.url = url1;
    }

    private String url;

    public String getUrl() {
        return url;
    }

}
