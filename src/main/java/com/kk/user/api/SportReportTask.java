/*
 * Gives ApiRequest the getSportReportNew call. It is built from a single value, the public
 * classes_id field of the request entity, and no other field is sent.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.common.messagepop.model.RequestSportReportEntity;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class SportReportTask extends ApiRequest<ResponseSportReportEntity,RequestSportReportEntity> {

    @Override
    protected Call<ResponseSportReportEntity> createCall(RequestSportReportEntity params) {
        return ApiClient.getInstance().getApiService().getSportReportNew(params.classes_id);
    }

}
