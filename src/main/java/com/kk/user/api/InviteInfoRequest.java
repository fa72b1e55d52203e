/*
 * Returns the getInviteInfo call for InviteInfoEntity. The call takes no arguments, so the
 * BaseRequest passed in is never read.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.InviteInfoEntity;

import retrofit2.Call;

/**
 * 邀请页面数据获取
 */

public class InviteInfoRequest extends ApiRequest<InviteInfoEntity, BaseRequest> {
    @Override
    protected Call<InviteInfoEntity> createCall(BaseRequest reqArgs) {
        return ApiClient.getInstance().getApiService().getInviteInfo();
    }
}
