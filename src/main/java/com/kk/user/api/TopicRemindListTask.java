/*
 * Gives ApiRequest the getTopicRemindList call. The timestamp from the request entity is its only
 * argument.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.presentation.discovery.model.TopicRemindRequestEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class TopicRemindListTask extends ApiRequest<TopicRemindListEntity,TopicRemindRequestEntity> {

    @Override
    protected Call<TopicRemindListEntity> createCall(TopicRemindRequestEntity params) {
        return ApiClient.getInstance().getApiService().getTopicRemindList(params.getTimestamp());
    }

}
