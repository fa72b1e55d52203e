/*
 * Builds a BaseRequest adding a single public classes_id string, passed through the constructor
 * with the usual url, method and callback.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @Project: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class RequestCommentQuestionV2Entity extends BaseRequest {

    /**
     * Public and mutable, so it can still change after construction.
     */
    public String classes_id;

    public RequestCommentQuestionV2Entity(String url, int method, DataCallback callback, String classes_id) {
        super(url, method, callback);
        this.classes_id = classes_id;
    }


}
