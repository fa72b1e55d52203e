/*
 * Response for a video detail page, with public fields for the course, its subject, the
 * participant list and count, button text, times and a status.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseVideoDetailEntity extends BaseResponse {

    public String button_text;
    public String times;
    public PrivateSubjectEntity private_subject;
    public List<CourseUsersEntity> course_users;
    public int course_user_num;
    public OnlineCourseEntity course;
    public int status;
}
