/*
 * Request that adds a single version string to BaseRequest's tag, type and callback. The value is
 * fixed at construction and only read back.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestResourceEntity extends BaseRequest {


    private String version;
    public RequestResourceEntity(String tag, int requestType, DataCallback dataService,String version) {
        super(tag, requestType, dataService);
        this.version=version;
    }

    public String getVersion() {
        return version;
    }
}
