/*
 * Request parameters with an int type and a start date string, the same shape as
 * RequestCreateReportEntity. Both are set in the constructor and read through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestUserCenterEntity extends BaseRequest{

    private int type;
    private String startDate;

    public RequestUserCenterEntity(String method, int requestMethod, DataCallback callback,int type,String startDate) {
        super(method, requestMethod, callback);
        this.type=type;
        this.startDate=startDate;
    }

    public int getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }
}
