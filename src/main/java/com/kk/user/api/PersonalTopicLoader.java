/*
 * Loads a personal topic index by passing the request's user uuid to getPersonalTopicIndex. The
 * uuid goes through as is, so an empty or null value is not caught here.
 */
package com.kk.user.api;

import com.kk.user.base.BaseLoader;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexRequestEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;

import retrofit2.Call;

public class PersonalTopicLoader extends BaseLoader<PersonalTopicIndexResponseEntity, PersonalTopicIndexRequestEntity> {


    @Override
    protected Call<PersonalTopicIndexResponseEntity> buildCall(PersonalTopicIndexRequestEntity data) {
        return ApiClient.getInstance().getApiService().getPersonalTopicIndex(data.getUserUuid());
    }
}
