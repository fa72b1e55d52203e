/*
 * Request that adds a phone number to BaseRequest's tag, type and callback. ForgetPsdPresenter
 * sends it with request code 760 when asking for an SMS verification code.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestVerificationEntity extends BaseRequest {

    private String tele;
    public RequestVerificationEntity(String tag, int requestType,
                                     DataCallback dataService,String tele) {
        super(tag, requestType, dataService);
        this.tele=tele;

    }

    public String getTele() {
        return tele;
    }
}
