/*
 * Gives ApiRequest the subjectQueryV9 call, built from six public fields of the request entity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestSubjectQueryV9Entity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class SubjectQueryTask extends ApiRequest<ResponseCourseQuerySubjectEntity,RequestSubjectQueryV9Entity> {

    @Override
    protected Call<ResponseCourseQuerySubjectEntity> createCall(RequestSubjectQueryV9Entity params) {
        // The arguments go in this fixed order: city, gym_id, subject_show_id, lat, lon,
        // subject_code. The order must match the parameter order of subjectQueryV9.
        return ApiClient.getInstance().getApiService().subjectQueryV9(params.city,params.gym_id,params.subject_show_id,
                params.lat,params.lon,params.subject_code);
    }

}
