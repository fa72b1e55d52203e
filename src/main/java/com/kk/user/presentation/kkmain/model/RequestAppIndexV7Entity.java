/*
 * Request entity for the index call that adds an optional uuid and version to the base tag,
 * request code and callback. The constructors set neither field, only uuid, or both; fields left
 * unset stay null until their setters are called.
 */
package com.kk.user.presentation.kkmain.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestAppIndexV7Entity extends BaseRequest {


    private String uuid;
    private String version;

    public RequestAppIndexV7Entity(String tag, int requestCode, DataCallback callback,String uuid) {
        super(tag, requestCode, callback);
        this.uuid = uuid;
    }

    public RequestAppIndexV7Entity(String tag, int requestCode, DataCallback callback,String uuid,String version) {
        super(tag, requestCode, callback);
        this.uuid = uuid;
        this.version = version;
    }

    public RequestAppIndexV7Entity(String tag, int requestCode, DataCallback callback) {
        super(tag, requestCode, callback);
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

}
