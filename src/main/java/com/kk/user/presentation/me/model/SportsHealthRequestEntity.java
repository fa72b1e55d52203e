/*
 * Request model extending BaseRequest that adds an int id and a long length, both fixed at
 * construction and read through getters. These types are the reverse of
 * RewardsRecordRequestEntity, which takes a long id and an int length.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class SportsHealthRequestEntity extends BaseRequest {
    private int id;
    private long length;

    public SportsHealthRequestEntity(String url, int httpMethod, DataCallback callback,int id, long length) {
        super(url, httpMethod, callback);

        this.id = id;
        this.length = length;
    }

    public int getId() {
        return id;
    }

    public long getLength() {
        return length;
    }
}
