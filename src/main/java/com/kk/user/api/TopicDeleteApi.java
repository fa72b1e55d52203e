/*
 * Deletes a topic. createCall takes only the topic UUID from the shared complaint-and-delete
 * request entity and posts it through postTopicDelete.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.TopicComplaintAndDeleteRequestEntity;

import retrofit2.Call;

public class TopicDeleteApi extends ApiRequest<SubmitEntity, TopicComplaintAndDeleteRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(TopicComplaintAndDeleteRequestEntity request) {
        return ApiClient.getInstance().getApiService().postTopicDelete(request.getTopicUUID());
    }
}
