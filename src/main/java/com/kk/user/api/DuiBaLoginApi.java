/*
 * Requests a login URL through getDuiBaLoginURL. It takes no parameters, so the BaseRequest passed
 * to createCall is ignored.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.ResponseDuiBaLogin;

import retrofit2.Call;

/*
 * 获取dui吧登陆url
 */

public class DuiBaLoginApi extends ApiRequest<ResponseDuiBaLogin, com.kk.resources.net.BaseRequest> {
    @Override
    protected Call<ResponseDuiBaLogin> createCall(com.kk.resources.net.BaseRequest request) {
        return ApiClient.getInstance().getApiService().getDuiBaLoginURL();
    }
}
