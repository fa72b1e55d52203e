/*
 * Fetches home-page reminders with a map of long values sent through getUserIndexRemind.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.presentation.kkmain.model.RequestUserIndexRemindEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 用户主页提醒的接口
 */

public class IndexRemindTask extends ApiRequest<IndexRemindEntity, RequestUserIndexRemindEntity> {
    @Override
    protected Call<IndexRemindEntity> createCall(RequestUserIndexRemindEntity requestUserIndexRemindEntity) {
        // message_id is always sent; timestamp only when positive, so 1500 is included while 0 or
        // a negative value leaves the key out entirely.
        Map<String, Long> map = new HashMap<>();
        map.put("message_id", requestUserIndexRemindEntity.getMessageId());
        if (requestUserIndexRemindEntity.getTimestamp() > 0) {
            map.put("timestamp", requestUserIndexRemindEntity.getTimestamp());
        }
        return ApiClient.getInstance().getApiService().getUserIndexRemind(map);
    }
}
