/*
 * Gives ApiRequest the Retrofit call that loads one notice's detail. Only the id read from the
 * request entity is passed to getNoticeDetail, so no other field of the entity reaches the call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.AnnounceDetailRequestEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class AnnounceDetailTask extends ApiRequest<AnnounceDetailResponseEntity,AnnounceDetailRequestEntity> {

    @Override
    protected Call<AnnounceDetailResponseEntity> createCall(AnnounceDetailRequestEntity params) {
        return ApiClient.getInstance().getApiService().getNoticeDetail(params.getId());
    }

}
