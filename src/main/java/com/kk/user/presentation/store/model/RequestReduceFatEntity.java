/*
 * Request carrying a public subject_show_id. Unlike the other request classes here, its
 * constructor takes the id after the BaseRequest arguments.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestReduceFatEntity extends BaseRequest {

    public String subject_show_id;

    public RequestReduceFatEntity(String requestUrl, int method, DataCallback callback, String subjectShowId) {
        super(requestUrl, method, callback);
        subject_show_id = subjectShowId;
    }
}
