/*
 * Submits an insurance purchase by placing the request's subject uuid, insured name, phone and
 * insurance id into a string map posted through postBuyInsurance.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.BuyInsuranceRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BuyInsuranceTask extends ApiRequest<SubmitEntity, BuyInsuranceRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(BuyInsuranceRequestEntity requestBuyInsuranceEntity) {
        // All four keys are always present; a null getter result is stored as a null value rather
        // than skipped, unlike the tasks here that check TextUtils.isEmpty first.
        Map<String, String> map = new HashMap<>();
        map.put("user_subject_uuid", requestBuyInsuranceEntity.getUser_subject_uuid());
        map.put("insurance_name", requestBuyInsuranceEntity.getInsurance_name());
        map.put("insurance_tele", requestBuyInsuranceEntity.getInsurance_tele());
        map.put("insurance_id", requestBuyInsuranceEntity.getInsurance_id());
        return ApiClient.getInstance().getApiService().postBuyInsurance(map);
    }
}
