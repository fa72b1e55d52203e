/*
 * Response body for a circle: share URL, text and title for topics, a history flag that starts
 * true, and a topic list that starts empty rather than null.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子，行为结构
 */

public class CircleEntity extends BaseResponse {

    public String topic_share_url;

    public String topic_share_text;

    public String topic_share_title;

    public boolean is_topic_history_open = true;

    /**
     * 帖子列表
     */
    public List<TopicEntity> topics = new ArrayList<>();
}
