/*
 * Fetches sign-in result data. The request carries a URL, read with getUrl, which createCall
 * passes to getSignResult as its only argument.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.CourseSignRequestEntity;
import com.kk.user.presentation.me.model.SignResultEntity;

import retrofit2.Call;

/*
 * 签到页面返回结果
 */

public class SignResultApi extends ApiRequest<SignResultEntity,CourseSignRequestEntity> {

    @Override
    protected Call<SignResultEntity> createCall(CourseSignRequestEntity request) {
        return ApiClient.getInstance()
                .getApiService()
                .getSignResult(request.getUrl());

    }
}
