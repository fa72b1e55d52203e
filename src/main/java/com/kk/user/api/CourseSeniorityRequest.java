/*
 * Collects course-seniority parameters into an object map for getCourseSeniority. classes_id and
 * user_subject_uuid are sent every time, and the old-class pair is added only in one case.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.fight.RequestCourseSeniority;
import com.kk.user.entity.fight.ResponseCourseSeniority;

import java.util.HashMap;

import retrofit2.Call;

/**
 * @文件名： CourseSeniorityRequest
 */
public class CourseSeniorityRequest extends ApiRequest<ResponseCourseSeniority,RequestCourseSeniority> {
    @Override
    protected Call<ResponseCourseSeniority> createCall(RequestCourseSeniority reqArgs) {
        HashMap<String, Object> mMap = new HashMap<>();
        // 旧课程只在 tk_flag 为 false 时一并提交
        if (!TextUtils.isEmpty(reqArgs.old_class_id) && !reqArgs.tk_flag) {
            mMap.put("tk_flag", reqArgs.tk_flag);
            mMap.put("old_class_id", reqArgs.old_class_id);
        }

        mMap.put("classes_id", reqArgs.classes_id);
        mMap.put("user_subject_uuid", reqArgs.user_subject_uuid);
        return ApiClient.getInstance().getApiService().getCourseSeniority(mMap);
    }

}
