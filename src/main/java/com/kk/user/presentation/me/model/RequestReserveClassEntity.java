/*
 * Parameters for reserving a class: the class id and the subject uuid. The constructor takes these
 * two strings first, so swapping them compiles without error. There are no setters, so the values
 * stay as constructed.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestReserveClassEntity extends BaseRequest {
    private String classes_id;
    private String user_subject_uuid;

    public String getClasses_id() {
        return classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public RequestReserveClassEntity(String classes_id, String user_subject_uuid, String method, int requestMethod, DataCallback callback) {
        super(method, requestMethod, callback);
        this.classes_id=classes_id;
        this.user_subject_uuid=user_subject_uuid;
    }
}
