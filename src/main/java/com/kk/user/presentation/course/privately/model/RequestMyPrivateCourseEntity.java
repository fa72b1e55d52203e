/*
 * Request for the my-team-training page carrying a class id and a length. Unlike most siblings,
 * the BaseRequest arguments come first in its constructor, and setters allow both values to change
 * after construction.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 我的团练页请求实体
 */

public class RequestMyPrivateCourseEntity extends BaseRequest {

    private String classes_id;
    private int length;

    public RequestMyPrivateCourseEntity(String url, int method, DataCallback callback, String classes_id, int length) {
        super(url, method, callback);
        this.classes_id = classes_id;
        this.length = length;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
