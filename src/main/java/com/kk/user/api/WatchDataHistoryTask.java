/*
 * Fetches stored watch history records by posting data_id and length through getWatchDataHistory.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.presentation.equip.model.WatchHistoryRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 历史数据接口
 */

public class WatchDataHistoryTask extends ApiRequest<StepRecordEntity, WatchHistoryRequestEntity> {
    @Override
    protected Call<StepRecordEntity> createCall(WatchHistoryRequestEntity watchHistoryRequestEntity) {
        Map<String, String> map = new HashMap<>();
        // data_id is left out only when it equals "0"; a null value is not equal to "0", so it is
        // put as null, while "25" is sent as is.
        if (!TextUtils.equals("0", watchHistoryRequestEntity.getData_id())) {
            map.put("data_id", watchHistoryRequestEntity.getData_id());
        }
        // length is always sent, whatever data_id holds.
        map.put("length", watchHistoryRequestEntity.getLength());
        return ApiClient.getInstance().getApiService().getWatchDataHistory(map);
    }
}
