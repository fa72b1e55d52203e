/*
 * Request that forwards url, method and callback to BaseRequest and holds one id string, which is
 * fixed once the constructor returns.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestPlanDetailEntity extends BaseRequest {

    private String id;

    public RequestPlanDetailEntity(String url, int method, DataCallback callback,String id) {
        super(url,method,callback);
        this.id=id;
    }

    public String getId() {
        return id;
    }

}
