/*
 * Queries the remaining count for a course by forwarding four request values unchanged to
 * queryCourseQuota.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.RequestBookCourseQuotaEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;

import retrofit2.Call;

/**
 * 课程剩余次数
 */
public class CourseQuotaLoader extends BaseLoader<ResponseBookCourseQuotaEntity, RequestBookCourseQuotaEntity> {
    @Override
    protected Call<ResponseBookCourseQuotaEntity> buildCall(RequestBookCourseQuotaEntity data) {
        // The arguments are positional, so this order must match the service method; tk_flag is
        // passed as a boolean.
        return ApiClient.getInstance().getApiService().queryCourseQuota(data.getClasses_id(), data.getUser_subject_uuid(), data.getOld_class_id(), data.isTk_flag());
    }
}
