/*
 * Request object for the course feedback call; it carries the user's weight as a string along with
 * the tag, request code and callback.
 */
package com.kk.user.presentation.course.custom.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestCourseFeedbackEntity extends BaseRequest {

    public String weight;

    public RequestCourseFeedbackEntity(String tag, int reqCode, DataCallback callback,String weight) {
        super(tag, reqCode, callback);
        this.weight = weight;
    }
}
