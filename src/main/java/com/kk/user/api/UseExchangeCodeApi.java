/*
 * Redeems an exchange code, optionally with insurance name, phone and id, by sending a string map
 * to useExchangeCode.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseExchangeRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UseExchangeCodeApi extends ApiRequest<SubmitEntity, CourseExchangeRequestEntity> {

    @Override
    protected Call<SubmitEntity> createCall(CourseExchangeRequestEntity request) {

        // Each of the four fields is added only when non-empty, because TextUtils.isEmpty treats
        // null and "" alike. A request holding just a code sends only subject_code, and one with
        // nothing set sends an empty map.
        Map<String, String> requestMap = new HashMap<>();

        if (!TextUtils.isEmpty(request.getSubjectCode())) {
            requestMap.put("subject_code", request.getSubjectCode());
        }

        if (!TextUtils.isEmpty(request.getInsuranceName())) {
            requestMap.put("insurance_name", request.getInsuranceName());
        }

        if (!TextUtils.isEmpty(request.getInsuranceTele())) {
            requestMap.put("insurance_tele", request.getInsuranceTele());
        }


        if (!TextUtils.isEmpty(request.getInsuranceId())) {
            requestMap.put("insurance_id", request.getInsuranceId());
        }
        return ApiClient.getInstance().getApiService().useExchangeCode(requestMap);
    }
}
