/*
 * Request that adds a phone number, a new password and a verification code to BaseRequest's tag,
 * type and callback. ForgetPsdPresenter builds it for both its register and password-change calls.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestForgetPsdEntity extends BaseRequest {
    private String tele;
    private String newpsd;
    private String code;

    public RequestForgetPsdEntity(String tag, int requestType, DataCallback dataService,String tele,String newpsd,String code) {
        super(tag, requestType, dataService);
        this.tele = tele;
        this.newpsd = newpsd;
        this.code = code;
    }



    public String getTele() {
        return tele;
    }

    public String getNewpsd() {
        return newpsd;
    }

    public String getCode() {
        return code;
    }
}
