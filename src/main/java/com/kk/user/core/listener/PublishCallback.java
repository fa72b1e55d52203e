/*
 * Result of publishing a topic: the response entity on success, an error message on failure.
 */
package com.kk.user.core.listener;

import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;

/**
 * 发布话题的回调
 */

public interface PublishCallback {

    void onPublishOk(PublishTopicResponseEntity entity);

    void onPublishFailed(String errorMsg);
}
