/*
 * Requests a page of the report list by turning the request entity into a query map for
 * getMyReportList.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.MyReportRequestEntity;
import com.kk.user.presentation.me.model.MyReportResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MyReportLoader extends BaseLoader<MyReportResponseEntity, MyReportRequestEntity> {

    @Override
    protected Call buildCall(MyReportRequestEntity data) {
        Map<String, String> mMyReportListQueryMap = new HashMap<>();
        // user_report_id is sent only when it is nonzero, so 0 leaves it out. length and first are
        // always sent: a length of 10 and a first of 0 become "10" and "0".
        if (data.getUserReportId() != 0) {
            mMyReportListQueryMap.put("user_report_id", String.valueOf(data.getUserReportId()));
        }
        mMyReportListQueryMap.put("length", String.valueOf(data.getPageLength()));
        mMyReportListQueryMap.put("first", String.valueOf(data.getFirst()));

        return ApiClient.getInstance().getApiService().getMyReportList(mMyReportListQueryMap);
    }
}
