/*
 * Carries a phone binding request. Tag, request code and callback go to BaseRequest, and the three
 * values are fixed once built, since only getters are exposed.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Binding (or changing) the account's phone: the phone, the password and the SMS code.
 */
public class RequestBindPhoneEntity extends BaseRequest {
    private String phone;
    private String password;
    private String code;

    public RequestBindPhoneEntity(String phone, String password, String code, String tag, int requestCode, DataCallback callback) {
        super(tag, requestCode, callback);
        // No value is checked here; empty or null values are passed on as given.
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    public String getPhone() { return phone; }
    public String getPassword() { return password; }
    public String getCode() { return code; }
}
