/*
 * Fetches the electronic agreement for a user subject. createCall reads the request's public
 * user_subject_uuid field and passes it as the only argument to getEleAgreement.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.me.model.EleAgreementRequestEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;

import retrofit2.Call;

/*
 * 电子协议
 */

public class EleAgreementApi extends ApiRequest<EleAgreementResponseEntity,EleAgreementRequestEntity> {
    @Override
    protected Call<EleAgreementResponseEntity> createCall(EleAgreementRequestEntity request) {
     return    ApiClient.getInstance()
                .getApiService()
                .getEleAgreement(request.user_subject_uuid);
    }
}
