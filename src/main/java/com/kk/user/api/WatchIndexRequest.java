/*
 * Returns the getWatchIndex call for WatchIndexEntity. The call takes no arguments, so the
 * BaseRequest passed in is never read.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.equip.model.WatchIndexEntity;

import retrofit2.Call;

/**
 * @文件名： WatchIndexRequest
 */
public class WatchIndexRequest extends ApiRequest<WatchIndexEntity,BaseRequest> {

    @Override
    protected Call<WatchIndexEntity> createCall(BaseRequest reqArgs) {
        return ApiClient.getInstance().getApiService().getWatchIndex();
    }
}
