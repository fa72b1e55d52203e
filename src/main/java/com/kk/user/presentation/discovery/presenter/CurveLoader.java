package com.kk.user.presentation.discovery.presenter;

import com.kk.user.base.ApiRequest;
import com.kk.user.base.BaseApiTask;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

/**
 * Task that fetches the curve data. It takes a plain ApiRequest because the call needs no
 * parameters.
 */
public class CurveLoader  extends BaseApiTask<CurveEntity, ApiRequest> {

	@Override
	protected Call<CurveEntity> requestCurve(ApiRequest req) {
		return ApiClient.getInstance().getApiService().getCurve();
	}

}
