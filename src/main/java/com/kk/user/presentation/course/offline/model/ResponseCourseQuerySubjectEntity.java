/*
 * Response for a subject query, holding capacity, class dates and times, gym names, enrolment
 * dates, gyms, two PricesEntity lists, subject entries, pictures, jump entries and several display
 * strings.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.me.model.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表，查询课程
 */

public class ResponseCourseQuerySubjectEntity extends BaseResponse {

    public ArrayList<Integer> capacity;
    public String city;
    public ArrayList<String> city_list;
    public ArrayList<String> classes_date;
    public ArrayList<String> classes_time;
    public String classes_times;
    public ArrayList<EnrollDateEntity> enroll_date;
    public String expire_date;
    public ArrayList<String> gym_name;
    public int gym_people;
    public List<GymsEntity> gyms;
    public OrderHintEntity order_hint;
    public List<PricesEntity> other_prices;
    public List<PricesEntity> prices;
    public List<SubjectEntity> subject;
    public String view_title;
    public String recommend_gym_id;
    public SubjectCodeEntity subject_code;
    public String qrcode_action;
    public String subject_time_hint;
    public List<String> pics;
    public List<JumpEntity> loop_pics;
    public String price_title;
    /**
     * hasDiscount is a boxed Boolean, so it stays null when unset, and unboxing it in a condition
     * would then throw a NullPointerException.
     */
    public Boolean hasDiscount;

}
