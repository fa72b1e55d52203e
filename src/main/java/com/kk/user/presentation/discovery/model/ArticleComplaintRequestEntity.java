/*
 * Carries the topic UUID and comment UUID for a complaint about an article comment. It sits beside
 * the URL, HTTP method and callback handed to the base request. Both values are fixed at
 * construction and only read afterwards.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 发现页，文章评论投诉请求结构
 */
public class ArticleComplaintRequestEntity extends BaseRequest {
    /**
     * 帖子UUID
     */
    private String topicUUID;

    /**
     * 评论UUID
     */
    private String commentUUID;

    public ArticleComplaintRequestEntity(String url, int method, DataCallback callback, String topicUUID, String commentUUID) {
        super(url, method, callback);
        this.topicUUID = topicUUID;
        this.commentUUID = commentUUID;
    }

    public String getTopicUUID() {
        return topicUUID;
    }

    public String getCommentUUID() {
        return commentUUID;
    }
}
