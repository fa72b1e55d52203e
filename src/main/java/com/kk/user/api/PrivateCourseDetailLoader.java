/*
 * Loads private course detail for one gym on one date. The gym id and the date are passed in that
 * order to getPrivateCourseDetail, and neither value is checked here.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseDetailEntity;

import retrofit2.Call;

/**
 * 获取私教课详情
 */
public class PrivateCourseDetailLoader extends BaseLoader<ResponsePrivateCourseDetailEntity, RequestPrivateCourseDetailEntity> {
    @Override
    protected Call<ResponsePrivateCourseDetailEntity> buildCall(RequestPrivateCourseDetailEntity data) {
        return ApiClient.getInstance().getApiService().getPrivateCourseDetail(data.getGymId(), data.getDate());
    }
}
