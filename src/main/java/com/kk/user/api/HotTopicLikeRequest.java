/*
 * Returns the postHotTopicLike call. It passes the article id, the like value and the circle user
 * uuid from HotTopicLikeRequestEntity positionally and unchanged.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.HotTopicLikeRequestEntity;

import retrofit2.Call;

/**
 *
 * 发现点赞
 */

public class HotTopicLikeRequest   extends ApiRequest<SubmitEntity,HotTopicLikeRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(HotTopicLikeRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().postHotTopicLike(reqArgs.getArticleId(),reqArgs.getLike(),reqArgs.getCircleUserUuid());
    }


}
