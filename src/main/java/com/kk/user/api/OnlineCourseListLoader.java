/*
 * Loads the online course list filtered by order, apparatus, target body and gender. Each entity
 * value is passed positionally and unchanged to getOnlineCourses, with no check for empty values.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.RequestOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseOnlineCourseEntity;

import retrofit2.Call;

public class OnlineCourseListLoader extends BaseLoader<ResponseOnlineCourseEntity, RequestOnlineCourseEntity> {

    @Override
    protected Call<ResponseOnlineCourseEntity> buildCall(RequestOnlineCourseEntity data) {
        return ApiClient.getInstance().getApiService().getOnlineCourses(data.getOrders(),
                data.getApparatus(), data.getTarget_body(), data.getGender());
    }
}
