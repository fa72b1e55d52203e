/*
 * Builds the run-record query as a string map and returns the getRunRecordData call to ApiRequest.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.equip.model.RunRecordRequestEntity;
import com.kk.user.core.session.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RunRecordListTask extends ApiRequest<RunListEntity,RunRecordRequestEntity> {
    @Override
    protected Call<RunListEntity> createCall(RunRecordRequestEntity params) {
        Map<String,String> map = new HashMap<>();
        // A run id equal to "0" leaves heart_rate_id out. TextUtils.equals treats a null run id as
        // not equal to "0", so a null id is still put into the map. Length is passed through
        // already as a string.
        if (!TextUtils.equals("0",params.getRunID())) {
            map.put("heart_rate_id",params.getRunID());
        }
        map.put("length",params.getLength());
        return ApiClient.getInstance().getApiService().getRunRecordData(map);
    }
}
