/*
 * Submits a private poll by posting the entity's poll_json string, unchanged, to postPrivatePoll,
 * and returns the generic SubmitEntity result.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.model.RequestPrivatePollEntity;

import retrofit2.Call;

public class PrivatePollLoader extends BaseLoader<SubmitEntity, RequestPrivatePollEntity> {

    @Override
    protected Call<SubmitEntity> buildCall(RequestPrivatePollEntity data) {
        return ApiClient.getInstance().getApiService().postPrivatePoll(data.getPoll_json());
    }
}
