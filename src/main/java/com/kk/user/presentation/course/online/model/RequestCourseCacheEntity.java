/*
 * Builds a BaseRequest adding one course uuid, set in the constructor and readable only through
 * its getter.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestCourseCacheEntity extends BaseRequest {
    private String course_uuid;

    public RequestCourseCacheEntity(String url, int method, DataCallback callback, String course_uuid) {
        super(url, method, callback);
        this.course_uuid = course_uuid;
    }

    public String getCourse_uuid() {
        return course_uuid;
    }
}
