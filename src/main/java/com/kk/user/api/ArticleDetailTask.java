/*
 * Fetches an article's details by building a Retrofit Call to getArticleDetail from the request's
 * article id alone; the Call is returned without being executed, and no other request fields are
 * read.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.discovery.model.ArticleDetailRequestEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;

import retrofit2.Call;

/**
 * 获取文章详情
 */

public class ArticleDetailTask extends ApiRequest<ArticleDetailResponseEntity, ArticleDetailRequestEntity> {
    @Override
    protected Call<ArticleDetailResponseEntity> createCall(ArticleDetailRequestEntity articleDetailRequestEntity) {
        return ApiClient.getInstance().getApiService().getArticleDetail(articleDetailRequestEntity.getArticleId());
    }
}
