/*
 * Fetches the program course data from the getPollQueryV2 endpoint. The BaseRequest argument is
 * never read, so the call takes no parameters from the caller.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;

import retrofit2.Call;

/**
 * 获取Poll课程
 */

public class PollQueryLoader extends BaseLoader<ResponseProgramCourseEntity, BaseRequest> {

    @Override
    protected Call<ResponseProgramCourseEntity> buildCall(BaseRequest data) {
        return ApiClient.getInstance().getApiService().getPollQueryV2();
    }
}
