/*
 * Turns a comment complaint request into the API service's complaint Call, using the topic and
 * comment UUIDs from the entity; the returned Call does nothing until it is executed or enqueued.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.ArticleComplaintRequestEntity;

import retrofit2.Call;

/**
 * 圈子文章评论举报
 */

public class ArticleComplaintApi extends ApiRequest<SubmitEntity, ArticleComplaintRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(ArticleComplaintRequestEntity params) {
        // A comment is reported by passing its topic UUID first, then the comment UUID.
        return ApiClient.getInstance().getApiService().postArticleComplaint(params.getTopicUUID(), params.getCommentUUID());
    }
}
