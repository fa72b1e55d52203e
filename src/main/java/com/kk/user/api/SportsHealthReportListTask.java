/*
 * Builds the report-list query as a map of long values and returns the getReportList call to
 * ApiRequest.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.SportsHealthRequestEntity;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.core.session.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SportsHealthReportListTask extends ApiRequest<SportsHealthResponsetEntity,SportsHealthRequestEntity> {
    @Override
    protected Call<SportsHealthResponsetEntity> createCall(SportsHealthRequestEntity params) {
        Map<String,Long> map = new HashMap<>();
        // An id of 0 leaves the id key out. Otherwise the id is cast to long to fit the
        // Long-valued map, and length is always sent. For example, id 5 and length 10 give id=5
        // and length=10.
        if (params.getId() != 0) {
            map.put("id", (long) params.getId());
        }
        map.put("length",params.getLength());
        return ApiClient.getInstance().getApiService().getReportList(map);

    }
}
