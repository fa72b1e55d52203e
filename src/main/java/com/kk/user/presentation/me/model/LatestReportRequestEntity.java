/*
 * Request for the latest report that adds one int type to the url, method and callback in
 * BaseRequest. The value is fixed at construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class LatestReportRequestEntity extends BaseRequest {
    public LatestReportRequestEntity(String url, int method, DataCallback dataCallback, int type) {
        super(url, method, dataCallback);
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }
}
