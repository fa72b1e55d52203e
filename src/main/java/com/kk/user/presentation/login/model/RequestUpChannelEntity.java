/*
 * Request that adds one channelid string to BaseRequest's tag, type and callback. It is set in the
 * constructor and only read afterwards.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestUpChannelEntity extends BaseRequest {
    private String channelid;

    public RequestUpChannelEntity(String tag, int requestType, DataCallback dataService, String channelid) {
        super(tag, requestType, dataService);
        this.channelid = channelid;
    }

    public String getChannelid() {
        return channelid;
    }


}
