/*
 * Publishes a topic by posting the map that the request entity builds with getRequestMap. That
 * entity, not this loader, decides which keys are sent.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;

import retrofit2.Call;

/**
 * 发布话题
 */

public class PublishTopicLoader extends BaseLoader<PublishTopicResponseEntity, PublishTopicRequestEntity> {
    @Override
    protected Call<PublishTopicResponseEntity> buildCall(PublishTopicRequestEntity data) {
        return ApiClient.getInstance().getApiService().postPublishTopic(data.getRequestMap());
    }
}
