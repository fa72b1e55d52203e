/*
 * Builds the Retrofit call that asks the API service's getCity endpoint for a
 * ResponseMakeAnAppointmentFightCity. The only input it passes is the single string value carried
 * by SingleStringRequest.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;

import retrofit2.Call;

/**
 * @文件名： CityRequest
 */
public class CityRequest extends ApiRequest<ResponseMakeAnAppointmentFightCity,SingleStringRequest> {


    @Override
    protected Call<ResponseMakeAnAppointmentFightCity> createCall(SingleStringRequest query) {
        return ApiClient.getInstance().getApiService().getCity(query.value);
    }


}
