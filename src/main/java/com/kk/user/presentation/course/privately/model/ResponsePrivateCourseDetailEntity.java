/*
 * Response body for the team class details, with available start times, booked classes, a button
 * hint and a text.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponsePrivateCourseDetailEntity extends BaseResponse {

    public List<ResponsePrivateCourseEntity.SubjectsEntity> available_start_times;
    public List<ResponsePrivateCourseEntity.SubjectsEntity> classes;
    public ResponsePrivateCourseSubscribeEntity button_hint;
    public String text;
}
