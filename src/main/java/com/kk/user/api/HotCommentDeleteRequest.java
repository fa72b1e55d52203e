/*
 * Returns the postHotCommentDelete call. It passes the article id and the comment uuid from
 * HotCommentDeleteRequestEntity, in that order, to identify the comment.
 */
package com.kk.user.api;

import com.kk.user.core.session.ApiClient;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.HotCommentDeleteRequestEntity;

import retrofit2.Call;

/**
 *
 * 发现评论删除
 */

public class HotCommentDeleteRequest extends ApiRequest<SubmitEntity,HotCommentDeleteRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(HotCommentDeleteRequestEntity reqArgs) {
        return ApiClient.getInstance().getApiService().postHotCommentDelete(reqArgs.getArticleId(),reqArgs.getCommentUuid());
    }
}
