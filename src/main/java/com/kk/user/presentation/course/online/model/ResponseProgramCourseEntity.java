/*
 * Response for a course program, with public fields for a list of private courses, button text and
 * identifiers, a poll result and the private subject.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseProgramCourseEntity extends BaseResponse{


    public List<PrivateCourseEntity> private_courses;
    public String button_course_circle_id;
    public String button_course_uuid;
    public String button_text;
    public PollResultEntity poll_result;
    public PrivateSubjectEntity private_subject;

}
