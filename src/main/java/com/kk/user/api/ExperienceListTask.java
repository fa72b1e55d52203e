/*
 * Gives ApiRequest the getExperienceList call. It passes the experienceId field that
 * LongIdRequest's constructor stores.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class ExperienceListTask extends ApiRequest<SubjectShowListNewResult,LongIdRequest> {
    @Override
    protected Call<SubjectShowListNewResult> createCall(LongIdRequest params) {
        return ApiClient.getInstance().getApiService().getExperienceList(params.experienceId);
    }

}
