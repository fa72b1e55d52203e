/*
 * Uploads synced device data by handing the entity's data payload unchanged to uploadDataToServer;
 * the response is the generic SubmitEntity that other submit tasks here also return.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.equip.model.UploadSyncDataEntity;

import retrofit2.Call;

public class SyncDataUploadTask extends ApiRequest<SubmitEntity, UploadSyncDataEntity> {
    @Override
    protected Call<SubmitEntity> createCall(UploadSyncDataEntity syncDataRequestEntity) {
        return ApiClient.getInstance().getApiService().uploadDataToServer(syncDataRequestEntity.getData());
    }
}
