/*
 * Returns the unsent topic complaint Call built by the API service's getTopicComplaint; the
 * request entity type is also named for deletion, but only the complaint is made here.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.TopicComplaintAndDeleteRequestEntity;

import retrofit2.Call;

/**
 * 话题举报
 */

public class TopicComplaintApi extends ApiRequest<SubmitEntity, TopicComplaintAndDeleteRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(TopicComplaintAndDeleteRequestEntity params) {
        // The topic UUID is the only value sent with the topic complaint.
        return ApiClient.getInstance().getApiService().getTopicComplaint(params.getTopicUUID());
    }
}
