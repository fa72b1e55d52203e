/*
 * Uploads a file by handing the request's prepared requestMap field straight to fileUpload.
 * Nothing is added here, so the map must already hold every part the upload needs.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.discovery.model.FileUploadRequestEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;

import retrofit2.Call;

/*
 * 文件上传
 */

public class FileUploadApi extends ApiRequest<FileUploadResponseEntity, FileUploadRequestEntity> {
    @Override
    protected Call<FileUploadResponseEntity> createCall(FileUploadRequestEntity
            request) {

        return ApiClient.getInstance().getApiService().fileUpload(request.requestMap);
    }
}
