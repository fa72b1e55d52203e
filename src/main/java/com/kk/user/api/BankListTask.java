/*
 * Requests the bank list; the BaseRequest argument is never read because getBankList takes no
 * parameters, so any request object, even null, yields the same Call.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.BankListResponseEntity;

import retrofit2.Call;

/**
 * 获取银行列表
 */

public class BankListTask extends ApiRequest<BankListResponseEntity, BaseRequest> {
    @Override
    protected Call<BankListResponseEntity> createCall(BaseRequest request) {
        return ApiClient.getInstance().getApiService().getBankList();
    }
}
