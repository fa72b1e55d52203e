/*
 * Gives ApiRequest the runModeDataUpload call. The map returned by the entity's getMap is passed
 * through as is, so the entity alone decides which fields are uploaded.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.equip.model.RunModeUploadEntity;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class RunDataUploadTask extends ApiRequest<UploadRunDataEntity,RunModeUploadEntity> {

    @Override
    protected Call<UploadRunDataEntity> createCall(RunModeUploadEntity params) {
        return ApiClient.getInstance().getApiService().runModeDataUpload(params.getMap());
    }

}
