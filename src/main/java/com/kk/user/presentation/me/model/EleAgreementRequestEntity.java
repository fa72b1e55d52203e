/*
 * Request for an electronic agreement. Unlike the other requests, its constructor takes
 * user_subject_uuid first, and the field is public and can be changed.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 申请电子协议
 */
public class EleAgreementRequestEntity extends BaseRequest {

    public EleAgreementRequestEntity(String user_subject_uuid, String url, int method, DataCallback callback) {
        super(url, method, callback);
        this.user_subject_uuid = user_subject_uuid;
    }

    public String user_subject_uuid;

}
