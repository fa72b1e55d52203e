/*
 * Response with a gym's coaches, location texts and titles, its name, a GymsEntity object, a
 * picture list and a view title.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * 常规课程 -- Response
 * 场馆详情数据
 */

public class ResponseGymDetailEntity extends BaseResponse {

    public List<CoachEntity> coachs;
    public String gym_location;
    public String gym_location_desc;
    public String gym_location_desc_title;
    public String gym_location_title;
    public String gym_name;
    public GymsEntity gym_obj;
    public List<String> gym_pics;
    public String view_title;
}
