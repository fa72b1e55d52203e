/*
 * Gives ApiRequest the getTimeTable call. It passes the year and month from the request entity, in
 * that order, so each call asks for one month.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestTimeTableEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class TimeTableTask extends ApiRequest<ResponseTimeTableEntity,RequestTimeTableEntity> {
    @Override
    protected Call<ResponseTimeTableEntity> createCall(RequestTimeTableEntity params) {
        return ApiClient.getInstance().getApiService().getTimeTable(params.getYear(),params.getMonth());
    }

}
