/*
 * Parameters for a create-report request: an int type and a start date string. Both are set in the
 * constructor and read through getters, and there are no setters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestCreateReportEntity extends BaseRequest {
    private int type;
    private String startDate;
    public RequestCreateReportEntity(String method, int requestMethod, DataCallback callback,int type,String startDate) {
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
