package com.kk.user.presentation.discovery.presenter;

import com.kk.user.base.ApiRequest;
import com.kk.resources.net.BaseRequest;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

/**
 * Task that fetches the curve data. It takes a plain BaseRequest because the call needs no
 * parameters.
 */
public class CurveLoader  extends ApiRequest<CurveEntity, BaseRequest> {

	@Override
	protected Call<CurveEntity> createCall(BaseRequest req) {
		return ApiClient.getInstance().getApiService().getCurve();
	}

}
