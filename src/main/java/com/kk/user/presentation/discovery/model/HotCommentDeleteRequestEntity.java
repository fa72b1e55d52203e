/*
 * Identifies a comment on a hot article for deletion by article ID and comment UUID. Both are
 * fixed at construction and read through getters, beside the URL, method and callback of the base
 * request.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 热门帖子评论删除请求参数实体
 */

public class HotCommentDeleteRequestEntity extends BaseRequest {

    /**
     * 文章Id
     */
    private String articleId;

    /**
     * 评论UUID
     */
    private String commentUuid;

    public HotCommentDeleteRequestEntity(String url, int method, DataCallback callback, String articleId, String commentUuid) {
        super(url, method, callback);
        this.articleId = articleId;
        this.commentUuid = commentUuid;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentUuid() {
        return commentUuid;
    }
}
