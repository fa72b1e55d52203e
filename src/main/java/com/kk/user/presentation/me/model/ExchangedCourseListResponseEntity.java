/*
 * Response body whose subjects list holds the ExchangedItemEntity rows of the exchanged-course
 * list.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class ExchangedCourseListResponseEntity extends BaseResponse {
    public List<ExchangedItemEntity> subjects;
}
