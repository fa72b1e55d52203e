/*
 * Builds the map for a comment submission, then picks one of two endpoints by the entity's circle
 * type. The optional keys are sent only when they are non-empty, while comment and
 * circle_user_uuid are always sent.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.presentation.discovery.model.SubmitCommentRequestEntity;
import com.kk.user.core.session.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SubmitCommentTask extends ApiRequest<CommentSubmitResultEntity,SubmitCommentRequestEntity> {
    @Override
    protected Call<CommentSubmitResultEntity> createCall(SubmitCommentRequestEntity params) {
        Map<String,String> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so an absent and a blank topicUUID,
        // article_id, commented_user_uuid or commented_uuid are both left out of the map.
        if (!TextUtils.isEmpty(params.getTopicUUID())) {
            map.put("topicUUID",params.getTopicUUID());
        }
        if (!TextUtils.isEmpty(params.getArticleId())) {
            map.put("article_id",params.getArticleId());
        }
        map.put("comment",params.getComment());
        if (!TextUtils.isEmpty(params.getCommentedUserUuid())) {
            map.put("commented_user_uuid",params.getCommentedUserUuid());
        }
        if (!TextUtils.isEmpty(params.getCommentedUuid())) {
            map.put("commented_uuid",params.getCommentedUuid());
        }
        map.put("circle_user_uuid",params.getCircleUserUuid());

        // A circle type of exactly 500 sends the same map to addHotTopicComment, and any other
        // value sends it to postComment. For example, a type of 100 goes to postComment.
        if (params.getCircleType() == 500) {
            return ApiClient.getInstance().getApiService().addHotTopicComment(map);
        } else {
            return ApiClient.getInstance().getApiService().postComment(map);
        }

    }
}
