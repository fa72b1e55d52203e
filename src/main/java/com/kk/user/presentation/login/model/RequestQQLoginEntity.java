/*
 * Request carrying three strings, oid, token and user_info, alongside BaseRequest's tag, request
 * type and callback. They are set once in the constructor and exposed only by getters, so they are
 * never reassigned.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestQQLoginEntity extends BaseRequest {
    private String oid;
    private String token;
    private String user_info;

    public RequestQQLoginEntity(String tag, int requestType, DataCallback dataService, String oid, String token, String user_info) {
        super(tag, requestType, dataService);
        this.oid = oid;
        this.token = token;
        this.user_info = user_info;
    }

    public String getOid() {
        return oid;
    }

    public String getToken() {
        return token;
    }

    public String getUser_info() {
        return user_info;
    }
}
