/*
 * Builds a file upload Call by passing the entity's mRequestMap field straight to fileUpload; this
 * task adds no fields of its own and filters none.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.UploadEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;

import retrofit2.Call;

public class FileUploadTask extends ApiRequest<FileUploadResponseEntity, UploadEntity> {
    @Override
    protected Call<FileUploadResponseEntity> createCall(UploadEntity uploadEntity) {
        return ApiClient.getInstance().getApiService().fileUpload(uploadEntity.mRequestMap);
    }
}
