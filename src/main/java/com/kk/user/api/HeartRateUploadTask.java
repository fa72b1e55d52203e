/*
 * Uploads band heart-rate data by passing the entity's data payload unchanged to
 * uploadWatchHeartRate and returning the resulting Call; no fields are added or filtered here.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.equip.model.UploadHeartRateEntity;

import retrofit2.Call;

/**
 * 上传手环心率
 */

public class HeartRateUploadTask extends ApiRequest<SubmitEntity, UploadHeartRateEntity> {
    @Override
    protected Call<SubmitEntity> createCall(UploadHeartRateEntity requestUploadGlassWatchHeartRateEntity) {
        return ApiClient.getInstance().getApiService().uploadWatchHeartRate(requestUploadGlassWatchHeartRateEntity.getData());
    }
}
