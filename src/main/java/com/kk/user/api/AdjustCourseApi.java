/*
 * Moves a booked class to another one. createCall passes the old user-class id, the old class id,
 * the new class id and the user subject UUID, in that order, to adjustCourse.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.RequestAdjustCourseEntity;

import retrofit2.Call;

/*
 * 调课
 */

public class AdjustCourseApi extends ApiRequest<BookCourseResponseEntity,RequestAdjustCourseEntity> {

    @Override
    protected Call<BookCourseResponseEntity> createCall(RequestAdjustCourseEntity request) {
        return ApiClient.getInstance().getApiService()
                .adjustCourse(request.getOld_user_classes_id(),request.getOld_classes_id(),
                        request.getClasses_id(),request.getUser_subject_uuid());
    }
}
