/*
 * Fetches promoted sport courses through getSportPromotedCourse. The BaseRequest argument is never
 * read, so every call is the same request with no parameters.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

import retrofit2.Call;

/**
 * 推荐课程
 */
public class PromotedCourseLoader extends BaseLoader<RecomCoursesEntity, BaseRequest> {
    @Override
    protected Call<RecomCoursesEntity> buildCall(BaseRequest data) {
        return ApiClient.getInstance().getApiService().getSportPromotedCourse();
    }
}
