/*
 * Request for one topic's details. It adds a topic UUID to BaseRequest's URL, method code and
 * callback; the UUID is set once in the constructor and is only read after that.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class TopicDetailRequestEntity extends BaseRequest{
    private String mTopicUuid;
    public TopicDetailRequestEntity(String url, int method, DataCallback callback,
            String topic_uuid) {
        super(url, method, callback);
        mTopicUuid = topic_uuid;
    }

    public String getTopicUuid() {
        return mTopicUuid;
    }
}
