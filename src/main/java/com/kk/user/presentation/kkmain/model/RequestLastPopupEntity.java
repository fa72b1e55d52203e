package com.kk.user.presentation.kkmain.model;

import com.kk.user.base.ApiRequest;
import com.kk.resources.net.DataCallback;

public class RequestLastPopupEntity extends ApiRequest {

    private long lastId;

    public RequestLastPopupEntity(String tag, int requestCode, DataCallback callback,long lastId) {
        super(tag, requestCode, callback);

        this.lastId = lastId;

    }

    public long getLastId() {
        return lastId;
    }
}
