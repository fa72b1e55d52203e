/*
 * Request for one announcement's detail. It holds an id that is set only in the constructor and
 * read through getId; url, method and callback go to BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 系统公告详情
 */
public class AnnounceDetailRequestEntity extends BaseRequest {

    public AnnounceDetailRequestEntity(String url, int method, DataCallback callback, long id) {
        super(url, method, callback);
        this.id = id;
    }

    private long id;

    public long getId() {
        return id;
    }

}
