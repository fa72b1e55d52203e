/*
 * Builds the comment delete Call from a CommentDeleteRequestEntity, reading its two UUIDs through
 * their getters; the Call is returned unsent, and the SubmitEntity answer reaches whoever runs it.
 */
package com.kk.user.api;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.CommentDeleteRequestEntity;

import retrofit2.Call;

/**
 * 删除评论
 */

public class CommentDeleteApi extends ApiRequest<SubmitEntity, CommentDeleteRequestEntity> {

    @Override
    protected Call<SubmitEntity> createCall(CommentDeleteRequestEntity params) {
        // Arguments go in this order: the topic UUID first, then the comment UUID to delete.
        return ApiClient.getInstance().getApiService()
                .postCommentDelete(params.getTopicUuid(), params.getmTopicCommentUuid());
    }
}
