/*
 * Request that adds a code and a tokentype string to BaseRequest's constructor arguments. Both are
 * set once, exposed only through getters, and never checked for null or empty values.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestTcheckEntity extends BaseRequest {
    private String code;
    private String tokentype;

    public RequestTcheckEntity(String tag, int requestType, DataCallback dataService, String code, String tokentype) {
        super(tag, requestType, dataService);
        this.code = code;
        this.tokentype = tokentype;
    }

    public String getCode() {
        return code;
    }

    public String getTokentype() {
        return tokentype;
    }
}
