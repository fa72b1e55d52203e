/*
 * Request model extending BaseRequest that adds an exchange code string. The code is set once in
 * the constructor and read back through getExchangeCode.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class VerifyExchangeCodeRequestEntity extends BaseRequest {

    private String mExchangeCode;

    public VerifyExchangeCodeRequestEntity(String url, int httpMethod, DataCallback callback, String exchangeCode) {
        super(url, httpMethod, callback);
        mExchangeCode = exchangeCode;
    }

    public String getExchangeCode(){
        return mExchangeCode;
    }
}
