/*
 * Gives ApiRequest the reserveSevenStarOrder call. It passes the public classes_id and
 * user_subject_uuid fields, in that order, and expects the same ResponsePrePayEntity type that
 * SevenStarAdjustOrderTask uses.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class ReserveSevenStarOrderTask extends ApiRequest<ResponsePrePayEntity,RequestSevenReserveOrderEntity> {

    @Override
    protected Call<ResponsePrePayEntity> createCall(RequestSevenReserveOrderEntity params) {
        return ApiClient.getInstance().getApiService().reserveSevenStarOrder(params.classes_id,params.user_subject_uuid);
    }

}
