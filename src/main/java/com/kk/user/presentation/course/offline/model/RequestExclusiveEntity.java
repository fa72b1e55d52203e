/*
 * Request carrying a sport_catalog_id string, set once in the constructor and exposed only through
 * its getter.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Api Request 定制训练 信息
 */

public class RequestExclusiveEntity extends BaseRequest {

    /**
     * Private with no setter, so the id cannot change after construction.
     */
    private String sport_catalog_id;

    public RequestExclusiveEntity(String methodTag, int requestId, DataCallback callback, String sport_catalog_id) {
        super(methodTag, requestId, callback);
        this.sport_catalog_id = sport_catalog_id;
    }

    public String getSport_catalog_id() {
        return sport_catalog_id;
    }
}
