/*
 * Gives ApiRequest the Retrofit call that fetches the gym list for one city. The first argument to
 * getAllGym is the fixed string "1" on every call, and only the city comes from the request
 * entity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestShowAllGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class AllGymTask extends ApiRequest<ResponseALlGymEntity,RequestShowAllGymEntity> {

    @Override
    protected Call<ResponseALlGymEntity> createCall(RequestShowAllGymEntity params) {
        return ApiClient.getInstance().getApiService().getAllGym("1",params.getCity());
    }

}
