/*
 * Uploads a course summary. createCall puts the request's course name, summary JSON string, sport
 * type, course code and class count into a string map and passes it to addUpSummary.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.CourseSummaryRequest;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/*
 * 上传总结Api
 */
public class AddUpSummaryApi extends ApiRequest<CourseSummaryResponse, CourseSummaryRequest> {
    @Override
    protected Call<CourseSummaryResponse> createCall(CourseSummaryRequest request) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("course_name", request.course_name);
        requestMap.put("summary_json", request.summary_json);
        requestMap.put("sport_type", request.sport_type);
        requestMap.put("course_code", request.course_code);
        requestMap.put("classes_times", request.classes_times);
        // user_difficulty is sent only when sport_type is "2"; for any other value the key is
        // absent. sport_type must be non-null, since equals is called on it.
        if (request.sport_type.equals("2")) {
            requestMap.put("user_difficulty", request.user_difficulty);
        }
        return ApiClient.getInstance().getApiService().addUpSummary(requestMap);
    }
}
