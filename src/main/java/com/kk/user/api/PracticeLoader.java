/*
 * Fetches practice data through getPractice. The BaseRequest argument is unused, so every call is
 * the same request with no parameters.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;

import retrofit2.Call;

public class PracticeLoader extends BaseLoader<ResponseMyPracticeEntity, BaseRequest> {

    @Override
    protected Call<ResponseMyPracticeEntity> buildCall(BaseRequest data) {
        return ApiClient.getInstance().getApiService().getPractice();
    }
}
