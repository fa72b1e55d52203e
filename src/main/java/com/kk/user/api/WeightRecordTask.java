/*
 * Records a weight by posting the request map of a topic-publishing request entity through
 * postWeightRecord; this task adds no fields of its own.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;

import retrofit2.Call;

/**
 * 记录体重
 */

public class WeightRecordTask extends ApiRequest<ResponseMarkWeightEntity, PublishTopicRequestEntity> {
    @Override
    protected Call<ResponseMarkWeightEntity> createCall(PublishTopicRequestEntity entity) {
        return ApiClient.getInstance().getApiService().postWeightRecord(entity.getRequestMap());
    }
}
