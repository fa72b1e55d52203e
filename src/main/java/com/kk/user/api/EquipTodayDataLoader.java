/*
 * Builds the call to queryPreDataAndWriteToEquip. The BaseRequest argument is never read, so every
 * call is the same request with no parameters.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;

import retrofit2.Call;

public class EquipTodayDataLoader extends BaseLoader<EquipTodayDataEntity, BaseRequest> {
    @Override
    protected Call<EquipTodayDataEntity> buildCall(BaseRequest data) {
        return ApiClient.getInstance().getApiService().queryPreDataAndWriteToEquip();
    }
}
