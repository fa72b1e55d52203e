/*
 * Checks for an app update by sending only the request's build value to checkUpdate and returning
 * the Call, whose response is the version-update entity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.update.RequestUpdateEntity;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;

import retrofit2.Call;

/**
 * 版本更新
 */

public class UpdateCheckTask extends ApiRequest<ResponseVersionUpdateEntity, RequestUpdateEntity> {
    @Override
    protected Call<ResponseVersionUpdateEntity> createCall(RequestUpdateEntity requestUpdateEntity) {
        return ApiClient.getInstance().getApiService().checkUpdate(requestUpdateEntity.getBuild());
    }
}
