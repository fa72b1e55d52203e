/*
 * Request that hands url, method and callback to BaseRequest and keeps a month string, set once in
 * the constructor and read only through getMonth.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestDietCalendarEntity extends BaseRequest {
    private String month;

    public RequestDietCalendarEntity(String url, int method, DataCallback callback,String month) {
        super(url,method,callback);
        this.month=month;
    }

    public String getMonth() {
        return month;
    }
}
