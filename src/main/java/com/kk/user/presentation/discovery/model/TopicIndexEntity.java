/*
 * Discovery index response: a list of gyms and a list of banner jump targets, on top of
 * BaseResponse.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class TopicIndexEntity extends BaseResponse{
    public List<TopicIndexGymEntity> gyms;
    public List<JumpEntity> title_pics;
}
