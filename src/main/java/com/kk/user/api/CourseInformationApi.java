/*
 * Fetches course information for one class. createCall sends a fixed first argument "0", followed
 * by the class id and the user class id.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.CourseInformationRequestEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CourseInformationApi extends ApiRequest<CourseInformationResponseEntity,CourseInformationRequestEntity> {

    @Override
    protected Call createCall(CourseInformationRequestEntity request) {
        Map<String,String> requestMap = new HashMap<>();
        // Concatenating with "" turns each id into its string form. For example, a class id of 12
        // is sent as "12".
        return ApiClient.getInstance()
                .getApiService()
                .getCourseInformation("0", ""+request.getClasses_id(), ""+request.getUser_classes_id());
    }
}
