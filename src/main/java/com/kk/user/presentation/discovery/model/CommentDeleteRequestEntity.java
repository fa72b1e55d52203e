/*
 * Holds the topic UUID and comment UUID that identify a comment to delete. Both are set once
 * through the constructor next to the base request's URL, method and callback.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 评论删除请求参数实体
 */

public class CommentDeleteRequestEntity extends BaseRequest {
    /**
     * 帖子UUID
     */
    private String mTopicUuid;

    /**
     * 评论UUID
     */
    private String mTopicCommentUuid;

    /**
     * Both UUIDs are stored exactly as given, with no null or empty check.
     */
    public CommentDeleteRequestEntity(String url, int method, DataCallback callback, String topicUuid, String topicCommentUuid) {
        super(url, method, callback);
        mTopicUuid = topicUuid;
        mTopicCommentUuid = topicCommentUuid;
    }

    public String getTopicUuid() {
        return mTopicUuid;
    }

    public String getmTopicCommentUuid() {
        return mTopicCommentUuid;
    }
}
