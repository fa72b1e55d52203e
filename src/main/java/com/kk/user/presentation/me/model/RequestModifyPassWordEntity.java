/*
 * Holds the old and new password strings, which the constructor takes before method, request
 * method and callback. There are no setters, so both values stay as given once the object is
 * built.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * description：定制版修改密码请求参数
 */
public class RequestModifyPassWordEntity extends BaseRequest {
    private String old_psw;
    private String new_psw;

    public String getOld_psw() {
        return old_psw;
    }

    public String getNew_psw() {
        return new_psw;
    }

    public RequestModifyPassWordEntity(String old_psw, String new_psw, String method, int requestMethod, DataCallback callback) {
        super(method, requestMethod, callback);
        this.old_psw = old_psw;
        this.new_psw = new_psw;
    }
}
