/*
 * Returns the getMyDietPlan call, passing the day value from RequestMyDietEntity unchanged as its
 * only argument.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.RequestMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;

import retrofit2.Call;

/**
 * 获取我的膳食信息
 */

public class MyDietPlanRequest extends ApiRequest<ResponseMyDietEntity,RequestMyDietEntity>{

    @Override
    protected Call<ResponseMyDietEntity> createCall(RequestMyDietEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getMyDietPlan(reqArgs.getDay());
    }
}
