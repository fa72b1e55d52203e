/*
 * Response holding one topic, adding a single TopicEntity to what BaseResponse carries.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;

public class TopicDetailResponseEntity extends BaseResponse{

    public TopicEntity topic;
}
