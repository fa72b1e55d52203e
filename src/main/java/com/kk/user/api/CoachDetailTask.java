/*
 * Builds the Retrofit call that fetches one coach's details: createCall passes only the coach id
 * from the request entity to the shared API service, and ApiRequest.execute does the rest.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.RequestCoachDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseCoachResponseEntity;

import retrofit2.Call;

/**
 * 教练员详情
 */

public class CoachDetailTask extends ApiRequest<ResponseCoachResponseEntity, RequestCoachDetailEntity> {
    @Override
    protected Call<ResponseCoachResponseEntity> createCall(RequestCoachDetailEntity request) {
        return ApiClient.getInstance().getApiService().getCoachDetail(request.getCoach_id());
    }
}
