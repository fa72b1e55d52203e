/*
 * Response with a background picture, a list of city names and a list of CityEntity items.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseMakeAnAppointmentFightCity extends BaseResponse {

    public String back_pic;

    public List<String> city_list;

    public List<CityEntity> datas;

}
