/*
 * Returns the getGymList call with no arguments. The RequestGymListEntity passed in is not read,
 * so none of its fields affect the request.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;

import retrofit2.Call;

/**
 * 俱乐部列表
 */

public class GymListRequest extends ApiRequest<ResponseGymListEntity,RequestGymListEntity> {
    @Override
    protected Call<ResponseGymListEntity> createCall(RequestGymListEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getGymList();
    }
}
