/*
 * Loads the detail of an online course. The request type picks the custom or the regular endpoint,
 * and the same id is passed to either one.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.RequestCourseActionEntity;
import com.kk.user.presentation.course.online.model.ResponseVideoDetailEntity;

import retrofit2.Call;

/**
 * 课程详情Loader
 */
public class OnlineCourseDetailLoader extends BaseLoader<ResponseVideoDetailEntity, RequestCourseActionEntity> {

    @Override
    protected Call<ResponseVideoDetailEntity> buildCall(RequestCourseActionEntity entity) {
        // type 2 marks a custom course
        if (2 == entity.getType()) {
            return ApiClient.getInstance().getApiService().getCustomOnlineCourseDetail(entity.getId());
        } else {
            // Any type other than 2, such as 0 or 1, falls through to the regular detail endpoint.
            return ApiClient.getInstance().getApiService().getOnlineCourseDetail(entity.getId());
        }
    }
}
