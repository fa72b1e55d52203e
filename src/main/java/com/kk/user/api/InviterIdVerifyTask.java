/*
 * Checks a referrer id by posting a string map through getCheckInviterId.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.RequestVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.model.ResponseVerifyInviterIdEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 检查推荐人id
 */

public class InviterIdVerifyTask extends ApiRequest<ResponseVerifyInviterIdEntity, RequestVerifyInviterIdEntity> {
    @Override
    protected Call<ResponseVerifyInviterIdEntity> createCall(RequestVerifyInviterIdEntity requestVerifyInviterIdEntity) {
        Map<String, String> map = new HashMap<>();
        // For package requests type is set to "package"; otherwise the key is absent rather than
        // sent empty.
        if (requestVerifyInviterIdEntity.isPackage()) {
            map.put("type", "package");
        }
        // The id taken from getInviter_id is sent under the key user_code, so the server sees a
        // different field name than the entity uses.
        map.put("user_code", requestVerifyInviterIdEntity.getInviter_id());
        return ApiClient.getInstance().getApiService().getCheckInviterId(map);
    }
}
