/*
 * Loads the topic index through getTopicIndex, which takes no arguments. The BaseRequest given to
 * createCall is never read.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;

import retrofit2.Call;

/**
 * 话题列表API
 */

public class TopicIndexApi extends ApiRequest<TopicIndexEntity, com.kk.resources.net.BaseRequest> {
    @Override
    protected Call<TopicIndexEntity> createCall(com.kk.resources.net.BaseRequest request) {
        return ApiClient.getInstance().getApiService().getTopicIndex();
    }
}
