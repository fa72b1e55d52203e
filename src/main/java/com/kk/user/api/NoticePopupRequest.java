/*
 * Returns the getMainPOPUP call for NoticePopupBaseEntity. It passes the last id from
 * RequestLastPopupEntity as its only argument, unchanged.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.presentation.kkmain.model.RequestLastPopupEntity;

import retrofit2.Call;

/**
 *
 * 获取公告弹窗
 */

public class NoticePopupRequest extends ApiRequest<NoticePopupBaseEntity,RequestLastPopupEntity>{
    @Override
    protected Call<NoticePopupBaseEntity> createCall(RequestLastPopupEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getMainPOPUP(reqArgs.getLastId());
    }
}
