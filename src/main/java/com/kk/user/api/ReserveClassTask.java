/*
 * Gives ApiRequest the reserveClass call. It passes the request entity's classes id and user
 * subject uuid, in that order.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class ReserveClassTask extends ApiRequest<BookCourseResponseEntity,RequestReserveClassEntity> {

    @Override
    protected Call<BookCourseResponseEntity> createCall(RequestReserveClassEntity params) {
        return ApiClient.getInstance().getApiService().reserveClass(params.getClasses_id(),params.getUser_subject_uuid());
    }

}
