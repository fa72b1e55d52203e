/*
 * Returns the getSubjectOrderDetail call for ApiRequest. It takes no arguments, so the BaseRequest
 * passed to createCall is never read.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.ResponseSubjectOrderDetailEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class SubjectOrderDetailTask extends ApiRequest<ResponseSubjectOrderDetailEntity,com.kk.resources.net.BaseRequest> {

    @Override
    protected Call<ResponseSubjectOrderDetailEntity> createCall(com.kk.resources.net.BaseRequest params) {
        return ApiClient.getInstance().getApiService().getSubjectOrderDetail();
    }

}
