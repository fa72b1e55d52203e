/*
 * Builds the gym detail query as a string map for getGymDetail. gym_id is carried every time, and
 * coach phone and coordinates are added only when present.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestGymDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymDetailEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 俱乐部详情请求
 */

public class GymDetailRequest extends ApiRequest<ResponseGymDetailEntity,RequestGymDetailEntity> {
    @Override
    protected Call<ResponseGymDetailEntity> createCall(RequestGymDetailEntity reqArgs) {

        Map<String, String> mMap = new HashMap<>();

        // TextUtils.isEmpty drops both a null and an empty coach_tele.
        if (!TextUtils.isEmpty(reqArgs.coach_tele)) {
            mMap.put("coach_tele", reqArgs.coach_tele);
        }

        // Coordinates are skipped only when null, so a zero coordinate is still sent, unlike in
        // ExperienceListRequest.
        if (reqArgs.lat != null) {
            mMap.put("lat", String.valueOf(reqArgs.lat));
        }

        if (reqArgs.lon != null) {
            mMap.put("lon", String.valueOf(reqArgs.lon));
        }
        mMap.put("gym_id", reqArgs.gym_id);
        return ApiClient.getInstance().getApiService().getGymDetail(mMap);
    }
}
