/*
 * Returns the getFoodMeal call for ResponseFoodOrEquipEntity. The call takes no arguments, so
 * nothing from the BaseRequest passed in reaches the request.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;

import retrofit2.Call;

/**
 *
 * 营养饮食
 */

public class FoodMealRequest  extends ApiRequest<ResponseFoodOrEquipEntity, BaseRequest> {


    @Override
    protected Call<ResponseFoodOrEquipEntity> createCall(BaseRequest reqArgs) {
        return ApiClient.getInstance().getApiService().getFoodMeal();
    }
}
