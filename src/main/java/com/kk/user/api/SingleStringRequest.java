/*
 * Extends BaseRequest with one public mutable String field, value, which only the constructor
 * sets.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class SingleStringRequest extends BaseRequest {
    public String value;

    public SingleStringRequest(String url, int method, DataCallback callback, String value) {
        super(url, method, callback);
        this.value = value;
    }
}
