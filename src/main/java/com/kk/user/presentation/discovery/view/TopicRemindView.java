/*
 * Contract between the reminder presenter and its screen: fetch success or failure, plus two
 * navigation requests for topic and article entries keyed by a url string.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.TopicRemindListEntity;

public interface TopicRemindView {
    void onGetTopicReminds(TopicRemindListEntity result);
    void onGetTopicRemindsFailed(String errorMsg);
    void showTopicDetail(String url, String topic);
    void showArticleDetail(String url, int type);
}
