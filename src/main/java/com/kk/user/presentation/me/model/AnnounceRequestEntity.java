/*
 * Request for a list of announcements, holding pageLastId and pageSize beside the url, method and
 * callback given to BaseRequest. Both values are set only in the constructor and are read through
 * getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 系统公告列表
 */
public class AnnounceRequestEntity extends BaseRequest {

    public AnnounceRequestEntity(String url, int method, DataCallback callback, long pageLastId, int pageSize) {
        super(url, method, callback);
        this.pageLastId = pageLastId;
        this.pageSize = pageSize;
    }

    private long pageLastId;
    private int pageSize;

    public long getPageLastId() {
        return pageLastId;
    }

    public int getPageSize() {
        return pageSize;
    }

}
