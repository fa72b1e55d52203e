/*
 * Gives ApiRequest the adjustSevenStarOrder call. It passes four public fields of the entity, in
 * this order: classes_id, old_classes_id, old_user_classes_id and user_subject_uuid.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestSevenAdjustOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class SevenStarAdjustOrderTask extends ApiRequest<ResponsePrePayEntity,RequestSevenAdjustOrderEntity> {

    @Override
    protected Call<ResponsePrePayEntity> createCall(RequestSevenAdjustOrderEntity params) {
        // The order of these arguments must match the parameter order of adjustSevenStarOrder.
        return ApiClient.getInstance().getApiService().adjustSevenStarOrder(params.classes_id,params.old_classes_id,params.old_user_classes_id,
                params.user_subject_uuid);
    }

}
