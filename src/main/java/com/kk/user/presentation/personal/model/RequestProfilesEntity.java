/*
 * Carries one profile-update request: the URL, method and callback go to BaseRequest, and the
 * profiles string travels with it unchanged.
 */
package com.kk.user.presentation.personal.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestProfilesEntity extends BaseRequest {

    /**
     * Set only through the constructor and read through getProfiles; nothing here changes it
     * later.
     */
    private String profiles;

    public RequestProfilesEntity(String url, int method, DataCallback dataCallback, String profiles) {
        super(url,method,dataCallback);
        this.profiles = profiles;
    }

    public String getProfiles() {
        return profiles;
    }
}
