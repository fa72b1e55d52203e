/*
 * Returns the getSearchHistroy call for ApiRequest. It takes no arguments, so the BaseRequest
 * passed to createCall is never read.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.ResponseSearchHistroyEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class SearchHistoryTask extends ApiRequest<ResponseSearchHistroyEntity,com.kk.resources.net.BaseRequest> {

    @Override
    protected Call<ResponseSearchHistroyEntity> createCall(com.kk.resources.net.BaseRequest params) {
        return ApiClient.getInstance().getApiService().getSearchHistroy();
    }
}
