/*
 * Gives ApiRequest the getCourseDetailInfo call. It is built from just one value, the public
 * subject_show_id field of the request entity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.store.model.RequestReduceFatEntity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class CourseDetailTask extends ApiRequest<ResponseReduceFatEntity,RequestReduceFatEntity> {

    @Override
    protected Call<ResponseReduceFatEntity> createCall(RequestReduceFatEntity params) {
        return ApiClient.getInstance().getApiService().getCourseDetailInfo(params.subject_show_id);
    }

}
