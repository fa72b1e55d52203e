/*
 * Returns the getUserCoinsQuery call for MyAccountRespEntity. The call takes no arguments, so the
 * BaseRequest passed in is never read.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.MyAccountRespEntity;

import retrofit2.Call;

/**
 * @文件名： MyAccountRequest
 */
public class MyAccountRequest extends ApiRequest<MyAccountRespEntity,BaseRequest> {
    @Override
    protected Call<MyAccountRespEntity> createCall(BaseRequest reqArgs) {
        return ApiClient.getInstance().getApiService().getUserCoinsQuery();
    }
}
