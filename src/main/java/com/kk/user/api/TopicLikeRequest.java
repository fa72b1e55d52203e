/*
 * Returns the postTopicLike call, passing topic uuid, like value and circle user uuid from
 * TopicLikeRequestEntity positionally. It parallels HotTopicLikeRequest but uses a topic uuid
 * instead of an article id.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.TopicLikeRequestEntity;

import retrofit2.Call;

/**
 *
 * 话题点赞
 */

public class TopicLikeRequest  extends ApiRequest<SubmitEntity,TopicLikeRequestEntity>{
    @Override
    protected Call<SubmitEntity> createCall(TopicLikeRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().postTopicLike(reqArgs.getTopicUUID(),reqArgs.getLike(),reqArgs.getCircle_user_uuid());
    }
}
