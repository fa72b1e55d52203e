/*
 * Books a private course by posting only the entity's classes_id to postPrivateCourseSubscribe.
 * Its response type is the same one AdjustPrivateCourseLoader returns, so both results can be
 * handled alike.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

/**
 * 预约私教课
 */
public class PrivateCourseSubscribeLoader extends BaseLoader<ResponsePrivateCourseSubscribeEntity, RequestPrivateCourseSubscribeEntity> {

    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> buildCall(RequestPrivateCourseSubscribeEntity data) {
        return ApiClient.getInstance().getApiService().postPrivateCourseSubscribe(data.getClasses_id());
    }
}
