/*
 * Request that gives url, method and callback to BaseRequest and keeps one string p, which can be
 * set only through the constructor.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestDietPlanEntity extends BaseRequest {

    private String p;

    public RequestDietPlanEntity(String url, int method, DataCallback callback,String p) {
        super(url,method,callback);
        this.p=p;
    }

    public String getP() {
        return p;
    }
}
