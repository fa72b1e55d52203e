/*
 * Describes an avatar upload request that keeps two URLs: one passed to BaseRequest and a separate
 * upload URL. The multipart body map is attached after construction through setRequestMap.
 */
package com.kk.user.presentation.personal.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

import java.util.Map;

import okhttp3.RequestBody;

public class RequestUpAvatarEntity extends BaseRequest {
    /**
     * Stays null until setRequestMap is called, so callers must set it before the request is sent.
     */
    private Map<String, RequestBody> requestMap;

    public void setRequestMap(Map<String, RequestBody> requestMap) {
        this.requestMap = requestMap;
    }

    public Map<String, RequestBody> getRequestMap() {
        return requestMap;
    }

    private String url;

    /**
     * The url argument goes to the superclass, while uploadUrl is what getUrl later returns.
     */
    public RequestUpAvatarEntity(String url, int method, DataCallback dataCallback, String uploadUrl) {
        super(url, method, dataCallback);
        this.url = uploadUrl;
    }

    public String getUrl() {
        return url;
    }
}
