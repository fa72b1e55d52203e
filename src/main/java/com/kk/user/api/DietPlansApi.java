/*
 * Loads the diet plan list by forwarding the request's p value to getDietPlans. The response is
 * parsed as a ResponseDietPlansListEntity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.diet.model.RequestDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;

import retrofit2.Call;

public class DietPlansApi extends ApiRequest<ResponseDietPlansListEntity, RequestDietPlanEntity> {
    @Override
    protected Call<ResponseDietPlansListEntity> createCall(RequestDietPlanEntity request) {
        return ApiClient.getInstance().getApiService().getDietPlans(request.getP());
    }
}
