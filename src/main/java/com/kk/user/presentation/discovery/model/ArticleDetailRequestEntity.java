/*
 * Request holding a single article ID next to the URL, method and callback passed to the base
 * request; the ID is set once in the constructor and then only read.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 发现页，文章详情请求结构
 */
public class ArticleDetailRequestEntity extends BaseRequest {
    /**
     * 文章Id
     */
    private String articleId;

    public ArticleDetailRequestEntity(String url, int method, DataCallback callback, String articleId) {
        super(url, method, callback);
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
