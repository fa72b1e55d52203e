/*
 * Response body that adds only a public list of practice courses.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseExclusiveCourseEntity extends BaseResponse{

    public List<PracticeCoursesEntity> courses;

}
