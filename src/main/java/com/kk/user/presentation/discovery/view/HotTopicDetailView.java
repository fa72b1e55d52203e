/*
 * Callbacks for a hot topic detail screen. They report the detail list load (success flag or
 * failure message), the article detail, a comment deletion with its parent id and comment id, and
 * the submit results of comment complaints and likes.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;

public interface HotTopicDetailView {
    void onGetHotTopicDetailOk(boolean success, HotTopicDetailListResponseEntity httpResult);
    void onGetHotTopicDetailFailed(String errorMsg);
    void onArticleDetailOk(ArticleDetailResponseEntity httpResult);
    void onDeleteCommentOk(final int parentCommentId, final String commentId, boolean remove);
    void onCommentComplainOk(SubmitEntity httpResult);
    void onLikeOk(SubmitEntity httpResult);
}
