/*
 * Logout request parameters carrying a single channelid string. Unlike most requests here, the
 * constructor takes channelid before method, request method and callback.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestLogoutEntity extends BaseRequest {
    private String channelid;

    public RequestLogoutEntity(String channelid, String method, int requestMethod, DataCallback callback) {
        super(method, requestMethod, callback);
        this.channelid = channelid;
    }

    public String getChannelid() {
        return channelid;
    }
}
