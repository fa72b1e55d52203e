/*
 * Returns the getGymListNew call, passing city, subject show id, latitude and longitude from
 * RequestGymListNewEntity positionally and unchanged. Swapping their order here would send them as
 * the wrong parameters.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.fight.RequestGymListNewEntity;
import com.kk.user.entity.fight.ResponseGymListNewEntity;

import retrofit2.Call;

/**
 * @文件名： GymListNewRequest
 */
public class GymListNewRequest  extends ApiRequest<ResponseGymListNewEntity,RequestGymListNewEntity> {

    @Override
    protected Call<ResponseGymListNewEntity> createCall(RequestGymListNewEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getGymListNew(reqArgs.getCity(),reqArgs.getSubject_show_id()
                ,reqArgs.getLat(),reqArgs.getLon());
    }
}
