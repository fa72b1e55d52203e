/*
 * Response that wraps a list of practice courses behind a getter and setter, which read and
 * replace the list reference without copying it.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseMyPracticeEntity extends BaseResponse {

    private List<PracticeCoursesEntity> courses;

    public List<PracticeCoursesEntity> getCourses() {
        return courses;
    }

    public void setCourses(List<PracticeCoursesEntity> courses) {
        this.courses = courses;
    }
}
