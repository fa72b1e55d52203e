/*
 * Exits the user's plan through getExitPlan, which takes no arguments, so the BaseRequest passed
 * in is unused. The reply is a SubmitEntity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;

import retrofit2.Call;

/*
 * 退出用户方案
 */

public class ExitPlanApi extends ApiRequest<SubmitEntity, com.kk.resources.net.BaseRequest> {
    @Override
    protected Call<SubmitEntity> createCall(com.kk.resources.net.BaseRequest request) {
        return ApiClient.getInstance().getApiService().getExitPlan();
    }
}
