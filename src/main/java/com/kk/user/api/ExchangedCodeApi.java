/*
 * Fetches the list of exchanged codes. createCall sends its parameters in a string map to
 * getExchangedCode.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.ExchangedCourseListRequestEntity;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/*
 * 获取已兑换码列表
 */
public class ExchangedCodeApi extends ApiRequest<ExchangedCourseListResponseEntity,
        ExchangedCourseListRequestEntity> {
    @Override
    protected Call<ExchangedCourseListResponseEntity> createCall(ExchangedCourseListRequestEntity request) {
        Map<String,String> requestMap = new HashMap<>();
        // A subject code id of 0 leaves subject_code_id out of the map, while length is always
        // sent. For example, id 5 and length 20 send subject_code_id=5 and length=20.
        if (request.getSubjectCodeId() != 0) {
            requestMap.put("subject_code_id", request.getSubjectCodeId()+"");
        }
        requestMap.put("length", request.getLength()+"");

        return ApiClient.getInstance().getApiService().getExchangedCode(requestMap);
    }
}
