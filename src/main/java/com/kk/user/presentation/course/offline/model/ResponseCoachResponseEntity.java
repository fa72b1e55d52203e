/*
 * Response with a coach avatar, intro and name, a float coach_star, and a list of TagEntity tags.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * Response，教练详情
 */

public class ResponseCoachResponseEntity extends BaseResponse {

    public String coach_avatar;
    public String coach_intro;
    public String coach_name;
    public float coach_star;
    public List<TagEntity> tags;

}
