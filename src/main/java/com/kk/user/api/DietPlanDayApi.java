/*
 * Loads one day of a diet plan. createCall passes the request's id and then its day number, in
 * that order, to getDietPlanDay.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.diet.model.RequestDietPlanDayEntity;
import com.kk.user.presentation.diet.model.ResponseDiePlanDayEntity;

import retrofit2.Call;

public class DietPlanDayApi extends ApiRequest<ResponseDiePlanDayEntity, RequestDietPlanDayEntity> {
    @Override
    protected Call<ResponseDiePlanDayEntity> createCall(RequestDietPlanDayEntity request) {
        return ApiClient.getInstance().getApiService().getDietPlanDay(request.getId(),request.getDayno());
    }
}
