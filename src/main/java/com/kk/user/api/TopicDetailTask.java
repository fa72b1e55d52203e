/*
 * Gives ApiRequest the getTopicDetail call. It is built from the request entity's topic uuid
 * alone, and no other field of the entity is sent.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.discovery.model.TopicDetailRequestEntity;
import com.kk.user.presentation.discovery.model.TopicDetailResponseEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class TopicDetailTask extends ApiRequest<TopicDetailResponseEntity,TopicDetailRequestEntity> {

    @Override
    protected Call<TopicDetailResponseEntity> createCall(TopicDetailRequestEntity params) {
        return ApiClient.getInstance().getApiService().getTopicDetail(params.getTopicUuid());
    }
}
