/*
 * Callbacks for a view that receives loaded comment questions and is told when an upload succeeds.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;

public interface CommentQuestionView {
    void onGetQuestionOk(ResponseCommentQuestionV2Entity responseCommentQuestionEntity);

    void upLoadSuccess();
}
