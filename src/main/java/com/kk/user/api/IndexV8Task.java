/*
 * Loads index data by passing the request entity's uuid and version fields, read directly rather
 * than through getters, to getAppIndexV8 and returning the Call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.appindexv8.RequestIndexv8Entity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

import retrofit2.Call;

public class IndexV8Task extends ApiRequest<ResultIndexv8Entity, RequestIndexv8Entity> {
    @Override
    protected Call<ResultIndexv8Entity> createCall(RequestIndexv8Entity requestsyncv6Entity) {
        return ApiClient.getInstance().getApiService().getAppIndexV8(requestsyncv6Entity.uuid, requestsyncv6Entity.version);
    }
}
