/*
 * Request that forwards url, method and callback to BaseRequest and keeps one id string, which
 * cannot change after construction because only a getter exists.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestFoodDetailEntity extends BaseRequest {

    private String id;
    public RequestFoodDetailEntity(String url, int method, DataCallback callback,String id) {
        super(url,method,callback);
        this.id=id;
    }

    public String getId() {
        return id;
    }
}
