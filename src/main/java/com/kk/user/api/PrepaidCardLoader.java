/*
 * Queries prepaid cards for a city by reading the entity's public city, lat and lon fields
 * directly.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.RequestCardCityEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrepaidCardEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 按城市查询充值卡
 */
public class PrepaidCardLoader extends BaseLoader<ResponsePrepaidCardEntity, RequestCardCityEntity> {
    @Override
    protected Call<ResponsePrepaidCardEntity> buildCall(RequestCardCityEntity entity) {
        Map<String, String> map = new HashMap<>();
        // All three keys are put unconditionally, so empty or null values go into the map as they
        // are rather than being dropped.
        map.put("city", entity.city);
        map.put("lat", entity.lat);
        map.put("lon", entity.lon);

        return ApiClient.getInstance().getApiService().getPrepaidCard(map);
    }
}
