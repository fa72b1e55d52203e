/*
 * Detail of one booked class, with gym, date, time, people and an optional CourseReportEntity.
 * Here classes_id is a String, while the requests take it as a long.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

public class CourseInformationResponseEntity extends BaseResponse{

    public String classes_id;
    public String user_subject_uuid;
    public String subject_show_avatar;
    public boolean is_over;
    public GymsEntity gym;
    public String subject_date;
    public String train_pic;
    public String subject_time;
    public String people;
    public String name;
    public CourseReportEntity report;
}
