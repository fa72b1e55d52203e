/*
 * Gives ApiRequest the postCommentQuestionV2 call. The public classes_id field of the request
 * entity is its only argument, so no other field of the entity is sent.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.online.model.RequestCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;
import com.kk.user.core.session.ApiClient;

import retrofit2.Call;

public class CommentQuestionV2Task extends ApiRequest<ResponseCommentQuestionV2Entity,RequestCommentQuestionV2Entity> {

    @Override
    protected Call<ResponseCommentQuestionV2Entity> createCall(RequestCommentQuestionV2Entity params) {
        return ApiClient.getInstance().getApiService().postCommentQuestionV2(params.classes_id);
    }

}
