/*
 * Returns the getDetailCommentList call and hands over the map built by getBodyMap of
 * HotTopicDetailListRequestEntity as is. All choice of which parameters to send therefore happens
 * in that entity.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.discovery.model.HotTopicDetailListRequestEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;

import retrofit2.Call;

/**
 *  热门话题详情列表
 */

public class HotTopicDetailListRequest extends ApiRequest<HotTopicDetailListResponseEntity,HotTopicDetailListRequestEntity> {
    @Override
    protected Call<HotTopicDetailListResponseEntity> createCall(HotTopicDetailListRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getDetailCommentList(reqArgs.getBodyMap());
    }
}
