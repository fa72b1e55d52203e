/*
 * Reports a share action by passing the request entity's public action_type field directly to
 * postWXShare and returning the resulting Call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.wxupdate.RequestWXShareEntity;
import com.kk.user.entity.wxupdate.ResponseWXShareEntity;

import retrofit2.Call;

public class WXShareTask extends ApiRequest<ResponseWXShareEntity, RequestWXShareEntity> {
    @Override
    protected Call<ResponseWXShareEntity> createCall(RequestWXShareEntity requestWXShareEntity) {
        return ApiClient.getInstance().getApiService().postWXShare(requestWXShareEntity.action_type);
    }
}
