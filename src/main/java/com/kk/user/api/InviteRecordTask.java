/*
 * Builds the invite-record query as a string map and returns the getInviteRecord call to
 * ApiRequest.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.presentation.me.model.RewardsRecordRequestEntity;
import com.kk.user.core.session.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class InviteRecordTask extends ApiRequest<RewardRecordResponseEntity,RewardsRecordRequestEntity> {
    @Override
    protected Call<RewardRecordResponseEntity> createCall(RewardsRecordRequestEntity params) {
        Map<String,String> map = new HashMap<>();
        // A reward id of 0 leaves reward_id out, while length is always sent. For example, id 0
        // and length 10 give only length="10".
        if (params.getRewardId() != 0) {
            map.put("reward_id", String.valueOf(params.getRewardId()));
        }
        map.put("length",String.valueOf(params.getLength()));
        return ApiClient.getInstance().getApiService().getInviteRecord(map);
    }
}
