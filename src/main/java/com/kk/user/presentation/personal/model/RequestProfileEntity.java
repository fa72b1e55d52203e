/*
 * Carries one key and value for a profile update, with tag, request code and callback handed to
 * BaseRequest.
 */
package com.kk.user.presentation.personal.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * An update of one profile value, given by its key.
 */
public class RequestProfileEntity extends BaseRequest {
    private String key;
    private String value;

    public RequestProfileEntity(String tag, int requestCode, DataCallback callback, String key, String value) {
        super(tag, requestCode, callback);
        this.key = key;
        this.value = value;
    }

    /**
     * Both values are returned as given, null included.
     */
    public String getKey() { return key; }
    public String getValue() { return value; }
}
