/*
 * Builds a classes-list query as a string map, hands it to getClassesList and returns the Retrofit
 * Call for FightMakeAnPEntity.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.fight.FightMakeAnPEntity;

import java.util.HashMap;

import retrofit2.Call;

/**
 * @文件名： ClassesListRequest
 */
public class ClassesListRequest extends ApiRequest<FightMakeAnPEntity,TripleStringRequest> {

    @Override
    protected Call<FightMakeAnPEntity> createCall(TripleStringRequest query) {
        HashMap<String, String> mMap = new HashMap<>();
        // get_price is left out only when first is the literal text "null". gym_id and
        // subject_show_ids are sent every time, with no empty check.
        if (!query.first.equals("null")) {
            mMap.put("get_price", String.valueOf(query.first));
        }
        mMap.put("gym_id", String.valueOf(query.second));

        mMap.put("subject_show_ids", query.third);

        return ApiClient.getInstance().getApiService().getClassesList(mMap);
    }
}
