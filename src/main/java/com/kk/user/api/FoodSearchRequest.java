/*
 * Returns the getFoodSearch call, passing the q and p values of RequestFoodSearchEntity unchanged
 * and in that order. No trimming or empty-query check happens here.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.RequestFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseFoodSearchEntity;

import retrofit2.Call;

/**
 * 食物搜索接口
 */

public class FoodSearchRequest  extends ApiRequest<ResponseFoodSearchEntity,RequestFoodSearchEntity>{
    @Override
    protected Call<ResponseFoodSearchEntity> createCall(RequestFoodSearchEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getFoodSearch(reqArgs.getQ(),reqArgs.getP());
    }
}
