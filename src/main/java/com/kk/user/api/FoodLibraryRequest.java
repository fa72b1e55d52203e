/*
 * Returns the getFoodLibrary call. It passes the meal type and the p value of
 * RequestFoodLibraryEntity, in that order, as its two unchanged arguments.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.FoodLibraryEntity;
import com.kk.user.presentation.diet.model.RequestFoodLibraryEntity;

import retrofit2.Call;

/**
 * 膳食搜索接口
 */

public class FoodLibraryRequest extends ApiRequest<FoodLibraryEntity, RequestFoodLibraryEntity> {
    @Override
    protected Call<FoodLibraryEntity> createCall(RequestFoodLibraryEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getFoodLibrary(reqArgs.getMealtype(), reqArgs.getP());
    }
}
