/*
 * Updates a single profile field by passing the request's key and value to updateProfile;
 * ProfilesUpdateTask sends several fields together instead.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.personal.model.RequestProfileEntity;

import retrofit2.Call;

public class ProfileUpdateTask extends ApiRequest<SubmitEntity, RequestProfileEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestProfileEntity requestProfileEntity) {
        return ApiClient.getInstance().getApiService().updateProfile(requestProfileEntity.getKey(), requestProfileEntity.getValue());
    }
}
