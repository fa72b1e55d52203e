/*
 * Request that forwards url, method and callback to BaseRequest and carries two strings, id and
 * effect_date. The constructor takes id first, and because there are no setters both stay as
 * constructed.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestUploadDietPlanEntity extends BaseRequest {

    private String id;
    private String effect_date;


    public RequestUploadDietPlanEntity(String url, int method, DataCallback callback,String id,String effect_date) {
        super(url,method,callback);
        this.id=id;
        this.effect_date=effect_date;
    }

    public String getId() {
        return id;
    }

    public String getEffect_date() {
        return effect_date;
    }

}
