/*
 * Asks the server to create a report. createCall posts the request's type and start date to
 * postCreateReport and returns a call typed to ResponseCreateReportEntity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.RequestCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;

import retrofit2.Call;

public class CreateReportApi extends ApiRequest<ResponseCreateReportEntity, RequestCreateReportEntity> {

    @Override
    protected Call<ResponseCreateReportEntity> createCall(RequestCreateReportEntity request) {
        return ApiClient.getInstance().getApiService().postCreateReport(request.getType(),request.getStartDate());
    }
}
