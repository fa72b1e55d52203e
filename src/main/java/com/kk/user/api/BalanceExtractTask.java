/*
 * Submits a balance withdrawal by copying the request's bank, sub-bank, account number, payee
 * name, phone and amount into a string map and posting it through postExtraReward.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.BalanceExtractRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 余额提现
 */

public class BalanceExtractTask extends ApiRequest<SubmitEntity, BalanceExtractRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(BalanceExtractRequestEntity requestExtraRewardEntity) {
        // Keys are the field names the service receives; every field is put even when null, since
        // HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("bank", requestExtraRewardEntity.getBank());
        map.put("children_bank", requestExtraRewardEntity.getChildren_bank());
        map.put("bank_no", requestExtraRewardEntity.getBank_no());
        map.put("name", requestExtraRewardEntity.getName());
        map.put("tele", requestExtraRewardEntity.getTele());
        // String.valueOf turns the amount into text, e.g. 100 becomes "100".
        map.put("money", String.valueOf(requestExtraRewardEntity.getMoney()));
        return ApiClient.getInstance().getApiService().postExtraReward(map);
    }
}
