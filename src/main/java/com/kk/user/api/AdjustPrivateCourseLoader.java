/*
 * Sends a private course adjustment: buildCall passes the old user class id, the old class id, the
 * user subject uuid and the new class id, in that order, to adjustPrivateCourse, and returns the
 * Retrofit Call without running it.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.privately.model.ResponseAdjustPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

/**
 * 调整私教课Loader
 */
public class AdjustPrivateCourseLoader extends BaseLoader<ResponsePrivateCourseSubscribeEntity, ResponseAdjustPrivateCourseEntity> {

    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> buildCall(ResponseAdjustPrivateCourseEntity entity) {
        return ApiClient.getInstance().getApiService().adjustPrivateCourse(entity.getOld_user_classes_id(),
                entity.getOld_classes_id(), entity.getUser_subject_uuid(), entity.getClasses_id());
    }
}
