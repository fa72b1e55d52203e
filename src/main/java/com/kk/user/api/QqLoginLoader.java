/*
 * Logs in with QQ by passing the oid, the token and the user info from the entity, in that order,
 * to postQQtokenRegister. It returns the shared third-party login response.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.login.model.RequestQQLoginEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;

import retrofit2.Call;

/**
 * qq登录loader
 */
public class QqLoginLoader extends BaseLoader<ResponseThirdPartLoginEntity, RequestQQLoginEntity> {

    @Override
    protected Call<ResponseThirdPartLoginEntity> buildCall(RequestQQLoginEntity data) {
        return ApiClient.getInstance().getApiService().postQQtokenRegister(data.getOid(), data.getToken(), data.getUser_info());
    }
}
