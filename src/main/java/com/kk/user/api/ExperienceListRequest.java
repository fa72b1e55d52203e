/*
 * Builds the experience-course query map from ExperienceParam and returns the
 * getExperienceListDefult call. Each location or gym key is added only when it holds a real value.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 体验课查询
 */
public class ExperienceListRequest extends ApiRequest<GymShowlistResult, ExperienceParam> {

    @Override
    protected Call<GymShowlistResult> createCall(ExperienceParam query) {
        HashMap<String,Object> hash_map = new HashMap<>();
        // A coordinate of exactly 0 counts as unset and is omitted. Longitude is sent under the
        // key lot.
        if (query.latitude != 0) {
            hash_map.put("lat", query.latitude);
        }
        if (query.longitude!= 0) {
            hash_map.put("lot", query.longitude);
        }

        // A gymId of -1 means no gym filter.
        if (query.gymId != -1) {
            hash_map.put("gym_id", query.gymId);
        }
        return ApiClient.getInstance().getApiService().getExperienceListDefult(hash_map);
    }
}
