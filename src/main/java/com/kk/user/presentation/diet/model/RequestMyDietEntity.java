/*
 * Request that passes url, method and callback to BaseRequest and holds one day string, set in the
 * constructor with no setter to change it.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestMyDietEntity extends BaseRequest {

    private String day;

    public RequestMyDietEntity(String url, int method, DataCallback callback,String day) {
        super(url,method,callback);
        this.day=day;
    }

    public String getDay() {
        return day;
    }

}
