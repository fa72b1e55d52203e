/*
 * Returns the adjustNewPrivateCourse call, which yields a ResponsePrivateCourseSubscribeEntity.
 * Its arguments come from a ResponseAdjustNewPrivateCourseEntity, which serves here as the request
 * arguments.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.privately.model.ResponseAdjustNewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

/**
 * 调整私教课预约
 */

public class PrivateCourseSubscribeRequest extends ApiRequest<ResponsePrivateCourseSubscribeEntity,ResponseAdjustNewPrivateCourseEntity>{
    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> createCall(ResponseAdjustNewPrivateCourseEntity reqArgs) {
        // Seven values are passed positionally: old user class id, old class id, user subject
        // uuid, gym id, carpool flag, reserve date string and start time. This order must match
        // the service method.
        return ApiClient.getInstance().getApiService().adjustNewPrivateCourse(reqArgs.getOld_user_classes_id(), reqArgs.getOld_classes_id(), reqArgs.getUser_subject_uuid(), reqArgs.getGym_id(), reqArgs.getIs_carpool(), reqArgs.getReserve_date_str(), reqArgs.getStart_time());
    }
}
