/*
 * Loads the course comment questions and submits a course comment through two task objects, each
 * created on first use and reused afterwards. Both requests carry mTag and this presenter as their
 * callback, and replies are told apart by request code: 1170 for questions and 490 for a
 * submission. After destroy unsubscribes the tasks and clears the view, any late reply is dropped
 * by the view null checks.
 */
package com.kk.user.presentation.course.online.presenter;

import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CommentQuestionV2Task;
import com.kk.user.api.SubmitCourseCommentTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.RequestCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.view.CommentQuestionView;
import com.kk.user.presentation.me.model.SubmitCourseCommentRequestEntity;
import com.kk.user.utils.DialogUtils;

public class CourseCommentPresenter extends BasePresenter implements DataCallback{

    private CommentQuestionView view;
    private CommentQuestionV2Task commentQuestionTask;
    private SubmitCourseCommentTask submitCommentTask;

    public CourseCommentPresenter(CommentQuestionView view) {
        this.view = view;
    }

    /**
     * The loading dialog closes even when the view is gone, but the error message is toasted only
     * while a view is attached.
     */
    @Override
    public void onDataError(int errorCode, String message) {
        DialogUtils.closeLoadingDialog();
        if (view != null) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (view != null) {
            // Request codes not listed here are ignored. A submission reply only reaches
            // upLoadSuccess when its submit flag is true; otherwise a retry message is toasted.
            switch (response.requestCode) {
                case 490:
                    SubmitEntity mResponse = (SubmitEntity) response;
                    if (mResponse.submit) {
                        ToastUtils.showToast("提交成功");
                        view.upLoadSuccess();
                    } else {
                        ToastUtils.showToast("提交失败,请重试");
                    }
                    break;
                case 1170:
                    ResponseCommentQuestionV2Entity mResponse1 = (ResponseCommentQuestionV2Entity) response;
                    view.onGetQuestionOk(mResponse1);
                    break;
            }
        }
    }


    /**
     * A single task instance serves every call, and action_type is forwarded as it is.
     */
    public void getClasseSommentFormv2(String action_type) {
        if (commentQuestionTask == null) {
            commentQuestionTask = new CommentQuestionV2Task();
        }
        commentQuestionTask.execute(new RequestCommentQuestionV2Entity(mTag, 1170, this, action_type));
    }


    public void postCourseComment(long questionId,String courseId,String questionContent,String score,String textList){
        if (submitCommentTask == null) {
            submitCommentTask = new SubmitCourseCommentTask();
        }
        // An empty or null courseId becomes 0. A courseId that is not numeric makes Long.valueOf
        // throw NumberFormatException.
        long bizId = TextUtils.isEmpty(courseId) ? 0 : Long.valueOf(courseId);
        // Both branches give the same result as questionId itself, so the value passes through
        // unchanged.
        long questionId1 = questionId!=0?questionId:0;
        submitCommentTask.execute(new SubmitCourseCommentRequestEntity(mTag,490,this,bizId,questionId1,questionContent,score,textList));
    }

    /**
     * Unsubscribes both tasks by tag and drops the view, so replies that arrive afterwards change
     * nothing on screen.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (commentQuestionTask != null) {
            commentQuestionTask.unSubscribe(mTag);
            commentQuestionTask = null;
        }
        if (submitCommentTask != null) {
            submitCommentTask.unSubscribe(mTag);
            submitCommentTask = null;
        }
        view = null;

    }
}
