/*
 * Request object for the private poll upload; it holds the questionnaire answers as one JSON
 * string, which only getPoll_json reads, next to the base tag, code and callback.
 */
package com.kk.user.presentation.course.custom.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestPrivatePollEntity extends BaseRequest {
    private String poll_json;

    public RequestPrivatePollEntity(String tag, int reqCode, DataCallback callback, String json) {
        super(tag, reqCode, callback);
        this.poll_json = json;

    }

    public String getPoll_json() {
        return poll_json;
    }


}
