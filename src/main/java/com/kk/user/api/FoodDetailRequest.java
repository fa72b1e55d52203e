/*
 * Returns the getFoodDetail call for one food. It takes the id from RequestFoodDetailEntity and
 * passes it straight through, with no checks or defaults.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.RequestFoodDetailEntity;
import com.kk.user.presentation.diet.model.ResponseFoodDetailEntity;

import retrofit2.Call;

/**
 * 食物详情接口
 */

public class FoodDetailRequest extends ApiRequest<ResponseFoodDetailEntity,RequestFoodDetailEntity>{
    @Override
    protected Call<ResponseFoodDetailEntity> createCall(RequestFoodDetailEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getFoodDetail(reqArgs.getId());
    }
}
