/*
 * Checks for watch updates by passing two build values from the request to checkWatchUpdate, the
 * m4 one first and the nordic one second, and returning the resulting Call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.equip.model.CheckEquipUpdateEntity;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;

import retrofit2.Call;

public class WatchUpdateCheckTask extends ApiRequest<CheckEquipVersionEntity, CheckEquipUpdateEntity> {
    @Override
    protected Call<CheckEquipVersionEntity> createCall(CheckEquipUpdateEntity requestEquipVersionEntity) {
        return ApiClient.getInstance().getApiService().checkWatchUpdate(requestEquipVersionEntity.getWatch_m4_build(), requestEquipVersionEntity.getWatch_nordic_build());
    }
}
