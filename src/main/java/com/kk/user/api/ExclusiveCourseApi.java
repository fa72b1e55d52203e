/*
 * Loads the exclusive course page data for one sport catalog. createCall passes the request's
 * sport catalog id, and nothing else, to getExclusiveCourse.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.RequestExclusiveEntity;
import com.kk.user.presentation.course.online.model.ResponseExclusiveCourseEntity;

import retrofit2.Call;

/*
 * 私教课页面API
 */
public class ExclusiveCourseApi extends ApiRequest<ResponseExclusiveCourseEntity, RequestExclusiveEntity> {
    @Override
    protected Call<ResponseExclusiveCourseEntity> createCall(RequestExclusiveEntity request) {
        return ApiClient.getInstance().getApiService().getExclusiveCourse(request.getSport_catalog_id());
    }
}
