/*
 * Deletes an online course identified only by its course code, which is passed to
 * deleteOnlineCourse. The result is read as a plain SubmitEntity.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.RequestDeletOnlineCourseEntity;

import retrofit2.Call;

/*
 * 删除在线课程
 */

public class DeleteOnlineCourseApi extends ApiRequest<SubmitEntity,
        RequestDeletOnlineCourseEntity> {

    @Override
    protected Call<SubmitEntity> createCall(RequestDeletOnlineCourseEntity request) {
        return ApiClient.getInstance().getApiService().deleteOnlineCourse(request.getCourse_code());
    }
}
