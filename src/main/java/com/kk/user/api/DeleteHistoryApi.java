/*
 * Deletes search history through deleteHistory, using a string map that always holds exactly one
 * key.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.diet.model.RequestDeleteSearchEntity;
import com.kk.user.presentation.diet.model.ResponseDeleteSearchEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 删除历史搜索
 */

public class DeleteHistoryApi extends ApiRequest<ResponseDeleteSearchEntity,
        RequestDeleteSearchEntity> {
    @Override
    protected Call<ResponseDeleteSearchEntity> createCall(RequestDeleteSearchEntity request) {
        Map<String, String> requestMap = new HashMap<>();
        // The two modes exclude each other. Deleting all sends all=1 and no q; otherwise only the
        // query string q is sent, naming the single entry to remove.
        if (request.isDeleteAll()) {
            requestMap.put("all", "1");
        } else {
            requestMap.put("q", request.getQ());
        }
        return ApiClient.getInstance().getApiService().deleteHistory(requestMap);
    }
}
