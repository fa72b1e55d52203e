/*
 * Loads diet calendar data for one month. createCall forwards the request's month value unchanged
 * to getDietCalendar and returns that call.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.RequestDietCalendarEntity;

import retrofit2.Call;

public class DietCalendarApi extends ApiRequest<DietCalendarEntity, RequestDietCalendarEntity> {
    @Override
    protected Call<DietCalendarEntity> createCall(RequestDietCalendarEntity request) {
        return ApiClient.getInstance().getApiService().getDietCalendar(request.getMonth());
    }
}
