/*
 * Builds a BaseRequest that adds one course code, kept private with a getter and no setter, so it
 * is fixed once built.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @Project: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */

public class RequestAddOnlineCourseEntity extends BaseRequest {
    private String course_code;

    /**
     * url, method and callback go to BaseRequest; the code is stored unchecked.
     */
    public RequestAddOnlineCourseEntity(String url, int method, DataCallback callback, String course_code) {
        super(url, method, callback);
        this.course_code = course_code;
    }

    public String getCourse_code() {
        return course_code;
    }

}
