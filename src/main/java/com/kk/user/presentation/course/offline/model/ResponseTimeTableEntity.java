/*
 * Response with a view title and a list of ClassesEntity items.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ResponseTimeTableEntity extends BaseResponse {
    public String view_title;
    public List<ClassesEntity> classes;
}
