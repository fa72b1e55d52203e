/*
 * Gives ApiRequest the multipart call. Both the target URL and the request map come from the
 * entity, so each request can choose its own upload address.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.personal.model.RequestUpAvatarEntity;
import com.kk.user.presentation.personal.model.ResponseUpAvatarEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class UploadAvatarTask extends ApiRequest<ResponseUpAvatarEntity,RequestUpAvatarEntity> {
    @Override
    protected Call<ResponseUpAvatarEntity> createCall(RequestUpAvatarEntity params) {
        return ApiClient.getInstance().getApiService().multipart(params.getUrl(),params.getRequestMap());
    }
}
