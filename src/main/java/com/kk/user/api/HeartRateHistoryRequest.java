/*
 * Builds the heart-rate history query as a string map for getWatchHistoryRate. length is always
 * included, and heart_rate_id is added unless it is "0".
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.presentation.equip.model.HistoryHeartRateEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 心率历史
 */

public class HeartRateHistoryRequest extends ApiRequest<HeartRateEntity,HistoryHeartRateEntity> {
    @Override
    protected Call<HeartRateEntity> createCall(HistoryHeartRateEntity reqArgs) {
        Map<String, String> mMap = new HashMap<>();
        // Only the exact text "0" drops the id. TextUtils.equals treats null as unequal to "0", so
        // a null id is still put in the map.
        if(!TextUtils.equals("0",reqArgs.getHeart_rate_id())){
            mMap.put("heart_rate_id", reqArgs.getHeart_rate_id());
        }
        mMap.put("length", reqArgs.getLength());
        return ApiClient.getInstance().getApiService().getWatchHistoryRate(mMap);
    }
}
