/*
 * Builds a paged notice-list query as a map of string values and returns the getNoticeList call to
 * ApiRequest.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.AnnounceRequestEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.core.session.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AnnounceListTask extends ApiRequest<AnnounceResponseEntity,AnnounceRequestEntity> {

    @Override
    protected Call<AnnounceResponseEntity> createCall(AnnounceRequestEntity params) {
        Map<String,String> map = new HashMap<>();
        // A pageLastId of 0 leaves the key out, so the map then holds only pageSize. For example,
        // pageLastId 120 with pageSize 20 sends both keys as "120" and "20".
        if (params.getPageLastId() != 0) {
            map.put("pageLastId", String.valueOf(params.getPageLastId()));
        }
        map.put("pageSize",String.valueOf(params.getPageSize()));
        return ApiClient.getInstance().getApiService().getNoticeList(map);
    }

}
