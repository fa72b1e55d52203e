/*
 * Keeps the class id as a string beside the tag, request code and callback passed to BaseRequest.
 * The id is the last constructor argument and is stored unchecked.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Booking of one private class by its id.
 */
public class RequestPrivateCourseSubscribeEntity extends BaseRequest {
    private String classes_id;

    public RequestPrivateCourseSubscribeEntity(String tag, int requestCode, DataCallback callback, String classes_id) {
        super(tag, requestCode, callback);
        this.classes_id = classes_id;
    }

    public String getClasses_id() { return classes_id; }
}
