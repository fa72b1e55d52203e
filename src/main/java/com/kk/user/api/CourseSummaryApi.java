/*
 * Fetches a course summary. createCall reads the request's public summary_uuid field, passes it
 * alone to getCourseSummary and parses the result as CourseEncodeResponse1.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.CourseEncodeRequest;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;

import retrofit2.Call;

/*
 * 课程总结API
 */
public class CourseSummaryApi extends ApiRequest<CourseEncodeResponse1, CourseEncodeRequest> {
    @Override
    protected Call<CourseEncodeResponse1> createCall(CourseEncodeRequest request) {
        return ApiClient.getInstance().getApiService().getCourseSummary(request.summary_uuid);
    }
}
