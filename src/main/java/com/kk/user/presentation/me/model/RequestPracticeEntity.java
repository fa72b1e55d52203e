/*
 * Request parameters holding an int type, a start date string and an int p. This is the same type
 * and date pair as RequestUserCenterEntity and RequestCreateReportEntity, plus p. All three are
 * set in the constructor and read only through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestPracticeEntity extends BaseRequest{

    private int type;
    private String startDate;
    private int p;

    public RequestPracticeEntity(String method, int requestMethod, DataCallback callback,int type,String startDate,int p) {
        super(method, requestMethod, callback);
        this.type=type;
        this.startDate=startDate;
        this.p=p;
    }

    public int getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getP() {
        return p;
    }
}
