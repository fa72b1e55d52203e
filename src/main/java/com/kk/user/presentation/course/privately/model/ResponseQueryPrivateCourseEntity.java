/*
 * Carries the private-course query result: city, city choices, gyms, introduction text and
 * bookable dates. BookPrivateCoursePresenter reads the public fields directly.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public class ResponseQueryPrivateCourseEntity extends BaseResponse{

    public String city;
    public List<GymsEntity> gyms;
    public String introduction;
    public List<PrivateCourseDateEntity> dates;
    public List<String> city_list;
}
