/*
 * Loads a trial course's details by passing a string map, which may be empty, to
 * getExperienceCourseDetail.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.offline.model.RequestExperienceDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseExperienceDetailEntity;

import java.util.HashMap;

import retrofit2.Call;

/*
 * 体验课课程详情
 */

public class ExperienceDetailApi extends ApiRequest<ResponseExperienceDetailEntity,RequestExperienceDetailEntity> {
    @Override
    protected Call<ResponseExperienceDetailEntity> createCall(RequestExperienceDetailEntity request) {
        HashMap<String,String> requestMap = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "", so in either case subject_show_id is
        // left out and an empty map is sent instead of an empty value.
        if (!TextUtils.isEmpty(request.subject_show_id)){
            requestMap.put("subject_show_id", request.subject_show_id);
        }
      return   ApiClient.getInstance().getApiService().getExperienceCourseDetail(
              requestMap);
    }
}
