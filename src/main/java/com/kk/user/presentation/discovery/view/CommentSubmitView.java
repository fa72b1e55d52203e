/*
 * Single callback that delivers the result entity of a successful comment submission.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;

public interface CommentSubmitView {
    void onCommentSubmitOk(CommentSubmitResultEntity httpResult);
}
