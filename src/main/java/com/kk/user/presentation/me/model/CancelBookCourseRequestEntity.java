/*
 * Request to cancel a booked offline class, holding classes_id and user_classes_id as long and
 * user_subject_uuid as a String. All three are set only in the constructor and read through
 * getters, beside the url, method and callback given to BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 取消预约线下课程
 */
public class CancelBookCourseRequestEntity extends BaseRequest {

    public CancelBookCourseRequestEntity(String url, int method, DataCallback callback, long classes_id, String user_subject_uuid, long user_classes_id) {
        super(url, method, callback);
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.user_classes_id = user_classes_id;
    }

    private long classes_id;
    private String user_subject_uuid;
    private long user_classes_id;

    public long getClasses_id() {
        return classes_id;
    }


    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }


    public long getUser_classes_id() {
        return user_classes_id;
    }

}
