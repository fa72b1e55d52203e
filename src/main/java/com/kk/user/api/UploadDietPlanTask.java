/*
 * Uploads a chosen diet plan by posting its id and, if set, an effective date through
 * uploadDietPlan.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.diet.model.RequestUploadDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UploadDietPlanTask extends ApiRequest<ResponseUpLoadDietPlanEntity, RequestUploadDietPlanEntity> {
    @Override
    protected Call<ResponseUpLoadDietPlanEntity> createCall(RequestUploadDietPlanEntity requestUploadDietPlanEntity) {
        Map<String, String> map = new HashMap<>();
        // effect_date is skipped when null or empty, so no blank date is sent.
        if (!TextUtils.isEmpty(requestUploadDietPlanEntity.getEffect_date())) {
            map.put("effect_date", requestUploadDietPlanEntity.getEffect_date());
        }
        // id is always put, even when null, so this key is present in every request.
        map.put("id", requestUploadDietPlanEntity.getId());
        return ApiClient.getInstance().getApiService().uploadDietPlan(map);
    }
}
