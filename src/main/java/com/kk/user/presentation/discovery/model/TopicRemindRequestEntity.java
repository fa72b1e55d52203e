/*
 * Request for reminders that adds one long timestamp, fixed at construction, to BaseRequest's URL,
 * method code and callback.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class TopicRemindRequestEntity extends BaseRequest{
    private long timestamp;
    public TopicRemindRequestEntity(String url, int method, DataCallback callback, long
            timestamp) {
        super(url, method, callback);
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
