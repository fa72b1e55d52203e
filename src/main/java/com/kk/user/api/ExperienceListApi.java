/*
 * Loads the trial course list. getExperienceList needs no parameters, so createCall ignores its
 * BaseRequest argument and returns that call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;

import retrofit2.Call;

/*
 * 体验课页面
 */

public class ExperienceListApi extends ApiRequest<ExperienceListResult,
        com.kk.resources.net.BaseRequest> {
    @Override
    protected Call<ExperienceListResult> createCall(com.kk.resources.net.BaseRequest request) {
        return ApiClient.getInstance().getApiService().getExperienceList();
    }
}
