/*
 * Response holding a background picture block, a list of CityEntity items and a list of city name
 * strings.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseALlGymEntity extends BaseResponse {

    public BackPicInfo back_pic_info;
    public List<CityEntity> datas;
    public List<String> city_list;

    /**
     * Static nested holder for a background picture and two count strings.
     */
    public static class BackPicInfo {
        public String back_pic;
        public String gym_count_str;
        public String city_count_str;
    }

}
