/*
 * Fetches the result images for the weight-loss event; the BaseRequest argument is unused since
 * getWeightLoseGameRes takes no arguments, so each Call built is the same.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;

import retrofit2.Call;

/**
 * 减肥活动结果图片接口
 */

public class WeightLoseGameResTask extends ApiRequest<ResponseWeightLoseGameResEntity, BaseRequest> {
    @Override
    protected Call<ResponseWeightLoseGameResEntity> createCall(BaseRequest request) {
        return ApiClient.getInstance().getApiService().getWeightLoseGameRes();
    }
}
