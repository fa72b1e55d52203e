/*
 * Returns the getHotList call, passing the map from getRequestMap of HotTopicRequestEntity
 * unchanged. That entity alone decides which hot-topic list parameters are sent.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicRequestEntity;

import retrofit2.Call;

/**
 *  热门话题列表
 */

public class HotTopicListRequest extends ApiRequest<HotTopicListResponseEntity,HotTopicRequestEntity> {
    @Override
    protected Call<HotTopicListResponseEntity> createCall(HotTopicRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getHotList(reqArgs.getRequestMap());
    }
}
