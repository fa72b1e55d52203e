/*
 * Fetches the user profile through getUserProfile. The BaseRequest argument is never read, so each
 * call is the same request.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.KKUserProfileEntity;

import retrofit2.Call;

public class UserProfileLoader extends BaseLoader<KKUserProfileEntity, BaseRequest> {
    @Override
    protected Call<KKUserProfileEntity> buildCall(BaseRequest data) {
        return ApiClient.getInstance().getApiService().getUserProfile();
    }
}
