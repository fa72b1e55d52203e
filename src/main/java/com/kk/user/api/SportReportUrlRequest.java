/*
 * Returns the getSportReport call for SportReportUrlResponseEntity. Its only argument is the class
 * id from SportReportUrlRequestEntity, which is not checked.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

import retrofit2.Call;

/**
 *
         * 运动报课Url
         */

public class SportReportUrlRequest extends ApiRequest<SportReportUrlResponseEntity,SportReportUrlRequestEntity> {
    @Override
    protected Call<SportReportUrlResponseEntity> createCall(SportReportUrlRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().getSportReport(reqArgs.getClassId());
    }
}
