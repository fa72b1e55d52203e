/*
 * Request entity holding the id of the last notice popup seen. IndexPresenter builds it with the
 * cached id, which is 0 when none is stored.
 */
package com.kk.user.presentation.kkmain.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestLastPopupEntity extends BaseRequest {

    /**
     * Fixed at construction; no setter.
     */
    private long lastId;

    public RequestLastPopupEntity(String tag, int requestCode, DataCallback callback,long lastId) {
        super(tag, requestCode, callback);

        this.lastId = lastId;

    }

    public long getLastId() {
        return lastId;
    }
}
