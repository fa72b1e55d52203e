/*
 * Loads the details of one diet plan by passing the request id to getDietPlanDetail. The Retrofit
 * Call is only built here and sends nothing until it is executed or enqueued.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.diet.model.RequestPlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;

import retrofit2.Call;

public class DietPlanDetailLoader extends BaseLoader<ResponsePlanDetailEntity, RequestPlanDetailEntity> {
    @Override
    protected Call<ResponsePlanDetailEntity> buildCall(RequestPlanDetailEntity data) {
        return ApiClient.getInstance().getApiService().getDietPlanDetail(data.getId());
    }
}
