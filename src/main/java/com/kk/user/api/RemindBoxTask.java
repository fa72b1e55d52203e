/*
 * Builds the remind-box query as a string map and returns the getRemindBox call to ApiRequest.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.RemindRequestEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.core.session.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RemindBoxTask extends ApiRequest<RemindResponseEntity,RemindRequestEntity> {
    @Override
    protected Call<RemindResponseEntity> createCall(RemindRequestEntity params) {
        Map<String,String> map = new HashMap<>();
        // A message id of 0 leaves message_id out, while length, taken from getPageLength, is
        // always sent. For example, id 0 and page length 20 give only length="20".
        if (params.getMessageId() != 0) {
            map.put("message_id", String.valueOf(params.getMessageId()));
        }
        map.put("length",String.valueOf(params.getPageLength()));
        return ApiClient.getInstance().getApiService().getRemindBox(map);

    }
}
