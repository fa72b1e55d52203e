/*
 * Returns the getCodeData call, which takes no arguments. None of the fields of the
 * MyCodeRequestEntity passed in are read.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.MyCodeRequestEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;

import retrofit2.Call;

/**
 * @文件名： MyCodeRequest
 */
public class MyCodeRequest extends ApiRequest<MyCodeResponseEntity,MyCodeRequestEntity> {
    @Override
    protected Call<MyCodeResponseEntity> createCall(MyCodeRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getCodeData();
    }
}
