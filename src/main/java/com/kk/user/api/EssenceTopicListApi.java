/*
 * Loads the essence topic list. createCall takes the parameter map from the request's getMap and
 * hands it unchanged to getEssenceTopicList.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.EssenceListRequestEntity;

import retrofit2.Call;

/**
 * 精华话题列表
 */

public class EssenceTopicListApi extends ApiRequest<CircleEntity, EssenceListRequestEntity> {

    @Override
    protected Call<CircleEntity> createCall(EssenceListRequestEntity request) {
        return ApiClient.getInstance().getApiService().getEssenceTopicList(request.getMap());
    }
}
