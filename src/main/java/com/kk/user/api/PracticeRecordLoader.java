/*
 * Loads practice records for a type, a start date and a page value p. All three are passed in that
 * order to getParcticeRecord without any checks.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.RequestPracticeEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;

import retrofit2.Call;

public class PracticeRecordLoader extends BaseLoader<ResponsePracticeRecordEntity, RequestPracticeEntity> {
    @Override
    protected Call<ResponsePracticeRecordEntity> buildCall(RequestPracticeEntity data) {
        return ApiClient.getInstance().getApiService().getParcticeRecord(data.getType(),
                data.getStartDate(), data.getP());
    }
}
