/*
 * Response holding a list of BookedCourseEntity and leave_times as a String.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class CourseBookHistoryResponseEntity extends BaseResponse {

    public List<BookedCourseEntity> classes;

    public String leave_times;
}
