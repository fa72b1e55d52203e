/*
 * Uploads a diet record by passing the request's number and meal to postDietRecord. The response
 * uses the same entity type as UploadDietPlanTask, so both uploads yield the same result shape.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.diet.model.RequestUploadDietRecordEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

import retrofit2.Call;

/**
 * 上传饮食结果接口
 */

public class DietRecordUploadTask extends ApiRequest<ResponseUpLoadDietPlanEntity, RequestUploadDietRecordEntity> {
    @Override
    protected Call<ResponseUpLoadDietPlanEntity> createCall(RequestUploadDietRecordEntity requestUploadDietRecordEntity) {
        return ApiClient.getInstance().getApiService().postDietRecord(requestUploadDietRecordEntity.getNo(), requestUploadDietRecordEntity.getMeal());
    }
}
