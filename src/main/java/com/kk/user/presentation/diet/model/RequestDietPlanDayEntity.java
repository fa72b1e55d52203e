/*
 * Request that passes url, method and callback to BaseRequest and holds id and dayno, both strings
 * set only in the constructor. The constructor takes id before dayno.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestDietPlanDayEntity extends BaseRequest {

    private String id;
    private String dayno;

    public RequestDietPlanDayEntity(String url, int method, DataCallback callback,String id,String dayno) {
        super(url,method,callback);
        this.id=id;
        this.dayno=dayno;
    }

    public String getId() {
        return id;
    }

    public String getDayno() {
        return dayno;
    }
}
