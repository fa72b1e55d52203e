/*
 * Updates several profile fields in one request by passing the request's profiles value unchanged
 * to upProfile and returning the Call, adding nothing else.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.personal.model.RequestProfilesEntity;

import retrofit2.Call;

/**
 * 更新个人信息内容接口，可批量修改
 */

public class ProfilesUpdateTask extends ApiRequest<SubmitEntity, RequestProfilesEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestProfilesEntity requestProfilesEntity) {
        return ApiClient.getInstance().getApiService().upProfile(requestProfilesEntity.getProfiles());
    }
}
