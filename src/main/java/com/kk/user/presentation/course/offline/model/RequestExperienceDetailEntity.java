/*
 * Request carrying a single public subject_show_id string.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestExperienceDetailEntity extends BaseRequest {

    public String subject_show_id;

    /**
     * subject_show_id precedes methodTag; both are Strings, so swapped arguments still compile.
     */
    public RequestExperienceDetailEntity(String subject_show_id, String methodTag, int requestId, DataCallback callback) {
        super(methodTag, requestId, callback);
        this.subject_show_id = subject_show_id;
    }

}
