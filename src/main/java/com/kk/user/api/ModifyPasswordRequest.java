/*
 * Returns the modifyPsd call, passing the old password and then the new one from
 * RequestModifyPassWordEntity. No comparison or format check of the two happens here.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestModifyPassWordEntity;

import retrofit2.Call;

/**
 * 修改密码
 */
public class ModifyPasswordRequest extends ApiRequest<SubmitEntity,RequestModifyPassWordEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestModifyPassWordEntity reqArgs) {
        return ApiClient.getInstance().getApiService().modifyPsd(reqArgs.getOld_psw(), reqArgs.getNew_psw());
    }
}
