package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;

import retrofit2.Call;

public class EquipTodayDataLoader extends BaseLoader<EquipTodayDataEntity, ApiRequest> {
    @Override
    protected Call<EquipTodayDataEntity> buildCall(ApiRequest data) {
        // The request argument is not read; this call takes no parameters.
        return ApiClient.getInstance().getApiService().queryPreDataAndWriteToEquip();
    }
}
