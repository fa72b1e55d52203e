/*
 * Returns the queryLatestReport call, passing only the type from LatestReportRequestEntity. Which
 * report is fetched therefore depends entirely on that one value.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.LatestReportRequestEntity;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;

import retrofit2.Call;

/**
 *
 最新报告
 */

public class LatestReportRequest extends ApiRequest<LatestReportResponseEntity,LatestReportRequestEntity>{
@Override
protected Call<LatestReportResponseEntity> createCall(LatestReportRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().queryLatestReport(reqArgs.getType());
        }
        }
