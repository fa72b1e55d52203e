/*
 * Returns the getSportEquip call for ApiRequest. It takes no arguments, so the BaseRequest passed
 * to createCall is never read.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class SportEquipTask extends ApiRequest<ResponseFoodOrEquipEntity,com.kk.resources.net.BaseRequest> {

    @Override
    protected Call<ResponseFoodOrEquipEntity> createCall(com.kk.resources.net.BaseRequest params) {
        return ApiClient.getInstance().getApiService().getSportEquip();
    }

}
