package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;

import retrofit2.Call;

public class PracticeLoader extends BaseLoader<ResponseMyPracticeEntity, ApiRequest> {

    @Override
    protected Call<ResponseMyPracticeEntity> buildCall(ApiRequest data) {
        return ApiClient.getInstance().getApiService().getPractice();
    }
}
