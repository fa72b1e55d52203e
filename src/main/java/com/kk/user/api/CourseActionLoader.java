/*
 * Loads the actions of a course, choosing the custom or the regular endpoint from the request type
 * and passing the same id to either one.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.RequestCourseActionEntity;

import retrofit2.Call;

public class CourseActionLoader extends BaseLoader<CourseItem1, RequestCourseActionEntity> {
    @Override
    protected Call<CourseItem1> buildCall(RequestCourseActionEntity entity) {
        // type 2 marks a custom course
        if (2 == entity.getType()) {
            return ApiClient.getInstance().getApiService().getCustomCourseAction(entity.getId());
        } else {
            // Every other type, such as 0 or 1, goes to the regular course endpoint.
            return ApiClient.getInstance().getApiService().getCourseAction(entity.getId());
        }
    }
}
