/*
 * Changes the gym on an order by posting gym_id and order_uuid through postUpdateOrderGym.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.pay.model.RequestUpdateOrderGymEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 更新门店
 */

public class UpdateOrderGymTask extends ApiRequest<SubmitEntity, RequestUpdateOrderGymEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestUpdateOrderGymEntity entity) {
        Map<String, String> map = new HashMap<>();
        // Each key is added only when its value is non-empty, so with both values empty the map
        // posted is empty rather than holding blank strings.
        if (!TextUtils.isEmpty(entity.getGym_id())) {
            map.put("gym_id", entity.getGym_id());
        }
        if (!TextUtils.isEmpty(entity.getOrder_uuid())) {
            map.put("order_uuid", entity.getOrder_uuid());
        }
        return ApiClient.getInstance().getApiService().postUpdateOrderGym(map);
    }
}
