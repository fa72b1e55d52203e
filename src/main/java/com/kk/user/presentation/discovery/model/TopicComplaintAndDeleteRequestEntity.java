/*
 * Carries only a topic UUID, set by the constructor beside the base request's URL, method and
 * callback and read back through a getter.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 帖子投诉及删除请求参数
 */

public class TopicComplaintAndDeleteRequestEntity extends BaseRequest {

    /**
     * 帖子UUID
     */
    private String topicUUID;

    public TopicComplaintAndDeleteRequestEntity(String url, int method, DataCallback callback, String topicUUID) {
        super(url, method, callback);
        this.topicUUID = topicUUID;
    }

    public String getTopicUUID() {
        return topicUUID;
    }
}
