/*
 * Builds a BaseRequest adding one course code, fixed at construction with a getter only; it has
 * the same shape as RequestAddOnlineCourseEntity.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @Project: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */

public class RequestDeletOnlineCourseEntity extends BaseRequest {
    private String course_code;

    /**
     * url, method and callback go to BaseRequest; the course code is stored unchecked.
     */
    public RequestDeletOnlineCourseEntity(String url, int method, DataCallback callback, String course_code) {
        super(url, method, callback);
        this.course_code = course_code;
    }

    public String getCourse_code() {
        return course_code;
    }

}
