/*
 * Request model extending BaseRequest that adds a long reward id and an int length to the URL,
 * HTTP method and callback. Both values are fixed at construction and exposed only through
 * getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RewardsRecordRequestEntity extends BaseRequest {
    private long rewardId;
    private int length;


    public RewardsRecordRequestEntity(String url, int httpMethod, DataCallback callback, long rewardId, int length) {
        super(url, httpMethod, callback);

        this.rewardId = rewardId;
        this.length = length;
    }

    public long getRewardId() {
        return rewardId;
    }

    public int getLength() {
        return length;
    }
}
