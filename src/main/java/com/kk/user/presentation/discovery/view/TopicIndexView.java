/*
 * Callbacks for loading a topic index: the result entity, or a failure that carries no detail.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.TopicIndexEntity;

public interface TopicIndexView {
    void onGetTopicIndex(TopicIndexEntity httpResult);
    void onGetTopicFailed();
}
