/*
 * Uploads one training record. createCall copies the duration, sport type, calories, course code
 * and the two action fields from the entity into a string map and hands it to addUpLoadKcal.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.CourseUploadEntity;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/*
 * 上传训练数据
 */

public class AddUpLoadKcalApi extends ApiRequest<CourseUploadResponse,CourseUploadEntity> {
    @Override
    protected Call<CourseUploadResponse> createCall(CourseUploadEntity request) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("duration", request.getDuration());
        requestMap.put("sport_type", request.getSport_type());
        requestMap.put("calorie", request.getCalorie());
        requestMap.put("course_code", request.getCourse_code());
        requestMap.put("all_aciton", request.getAll_aciton());
        requestMap.put("current_action", request.getCurrent_action());
        // When the value is the literal "none", summary_uuid is left out of the map rather than
        // sent. getSummary_uuid() must not return null, because equals is called on it.
        if (!request.getSummary_uuid().equals("none")) {
            requestMap.put("summary_uuid", request.getSummary_uuid());
        }

        return ApiClient.getInstance().getApiService().addUpLoadKcal(requestMap);
    }
}
