/*
 * Request that adds nothing to BaseRequest. The constructor only forwards the url, method and
 * callback.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 兑换码、课程请求体
 */
public class MyCodeRequestEntity extends BaseRequest {

    public MyCodeRequestEntity(String url, int method, DataCallback dataCallback) {
        super(url, method, dataCallback);
    }
}
