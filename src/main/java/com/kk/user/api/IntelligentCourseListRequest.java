/*
 * Returns the getSubjecShowlistNew call, passing subjectShowId and then subjectId from
 * IntelligentCourseParam. Unlike other requests here, it makes no zero or sentinel check.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;

import retrofit2.Call;

/**
 * 智能排课--课程种类
 */

public class IntelligentCourseListRequest extends ApiRequest<IntelligentCourseListResult,IntelligentCourseParam> {
    @Override
    protected Call<IntelligentCourseListResult> createCall(IntelligentCourseParam one) {
        return ApiClient.getInstance().getApiService().getSubjecShowlistNew(one.subjectShowId, one.subjectId);
    }
}
