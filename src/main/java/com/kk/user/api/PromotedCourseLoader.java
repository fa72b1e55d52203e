package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

import retrofit2.Call;

/**
 * 推荐课程
 */
public class PromotedCourseLoader extends BaseLoader<RecomCoursesEntity, ApiRequest> {
    @Override
    protected Call<RecomCoursesEntity> buildCall(ApiRequest data) {
        // The request is unused; promoted courses come from the sport endpoint without parameters.
        return ApiClient.getInstance().getApiService().getSportPromotedCourse();
    }
}
