/*
 * Response carrying a list of reminders and a long timestamp, the same type that
 * TopicRemindRequestEntity sends.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class TopicRemindListEntity extends BaseResponse{

    public List<TopicRemindEntity> reminds;
    public long timestamp;
}
