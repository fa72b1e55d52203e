package com.kk.user.presentation.personal.model;

import com.kk.user.base.ApiRequest;
import com.kk.resources.net.DataCallback;

/**
 * Request that carries a profiles string alongside the base request fields.
 */
public class RequestProfilesEntity extends ApiRequest {

    private String profiles;

    public RequestProfilesEntity(String url, int method, DataCallback dataCallback, String profiles) {
        super(url,method,dataCallback);
        this.profiles = profiles;
    }

    public String getProfiles() {
        return profiles;
    }
}
