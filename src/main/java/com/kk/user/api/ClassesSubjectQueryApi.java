/*
 * Queries class subjects through getClassesSubjectQuery. It forwards the three fields of a
 * TripleParamRequest (number, text and count) by position, so their meaning is fixed by that
 * method's parameter order.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;

import retrofit2.Call;

public class ClassesSubjectQueryApi extends ApiRequest<ResponseFightCourseResult, TripleParamRequest> {
    @Override
    protected Call<ResponseFightCourseResult> createCall(TripleParamRequest request) {
        return ApiClient.getInstance().getApiService().getClassesSubjectQuery(request.number, request.text, request.count);
    }

}
