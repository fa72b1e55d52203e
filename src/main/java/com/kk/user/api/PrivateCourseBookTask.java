/*
 * Books a private course by passing the gym id, carpool flag, reservation date string and start
 * time from the request to bookNewPrivate.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.privately.model.RequestBookPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

public class PrivateCourseBookTask extends ApiRequest<ResponsePrivateCourseSubscribeEntity, RequestBookPrivateCourseEntity> {
    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> createCall(RequestBookPrivateCourseEntity requestBookPrivateCourseEntity) {
        // Arguments are positional, so their order must match bookNewPrivate's parameters.
        return ApiClient.getInstance().getApiService().bookNewPrivate(requestBookPrivateCourseEntity.getGym_id(), requestBookPrivateCourseEntity.getIs_carpool(), requestBookPrivateCourseEntity.getReserve_date_str(), requestBookPrivateCourseEntity.getStart_time());
    }
}
