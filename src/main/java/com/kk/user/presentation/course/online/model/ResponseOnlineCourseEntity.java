/*
 * Response that holds the practice-course list under the field name course. The getter and setter
 * pass the list reference through unchanged.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseOnlineCourseEntity extends BaseResponse {

    private List<PracticeCoursesEntity> course; // "course" : [

    public List<PracticeCoursesEntity> getCourse() {
        return course;
    }

    public void setCourse(List<PracticeCoursesEntity> course) {
        this.course = course;
    }
}
