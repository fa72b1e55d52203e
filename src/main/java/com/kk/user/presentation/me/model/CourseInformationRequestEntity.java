/*
 * Request for the detail of one booked offline class, keyed by classes_id and user_classes_id.
 * Both are long, set only in the constructor and read through getters, beside the url, method and
 * callback given to BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 用户已预约线下课程详情
 */
public class CourseInformationRequestEntity extends BaseRequest {

    public CourseInformationRequestEntity(String url, int method, DataCallback callback, long classes_id, long user_classes_id) {
        super(url, method, callback);
        this.classes_id = classes_id;
        this.user_classes_id = user_classes_id;
    }

    private long classes_id;
    private long user_classes_id;


    public long getClasses_id() {
        return classes_id;
    }


    public long getUser_classes_id() {
        return user_classes_id;
    }

}
