/*
 * Returns the API service's course purchase list Call unsent; its answer is parsed into a
 * ResponseCourseBuyListEntity.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;

import retrofit2.Call;

/**
 * 课程购买列表
 */
public class CourseBuyListRequest extends ApiRequest<ResponseCourseBuyListEntity,BaseRequest> {
    @Override
    protected Call<ResponseCourseBuyListEntity> createCall(BaseRequest params) {
        // No arguments are sent; the params object only supplies the tag, request code and
        // callback to execute.
        return ApiClient.getInstance().getApiService().getCoursebuyList();
    }
}
