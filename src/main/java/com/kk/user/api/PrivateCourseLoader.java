/*
 * Loads private courses by forwarding the entity's classes_id and length to getPrivateCourse. This
 * two-argument overload is not the map-based one that PrivateCourseQueryLoader uses.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.privately.model.RequestMyPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;

import retrofit2.Call;

/**
 * 获取私教课
 */
public class PrivateCourseLoader extends BaseLoader<ResponsePrivateCourseEntity, RequestMyPrivateCourseEntity> {

    @Override
    protected Call<ResponsePrivateCourseEntity> buildCall(RequestMyPrivateCourseEntity data) {
        return ApiClient.getInstance().getApiService().getPrivateCourse(data.getClasses_id(), data.getLength());
    }
}
