/*
 * Loads a finished-course report for a SportReportView: its basic info and its H5 detail URL. It
 * also submits a course comment. Each request lazily creates its task and carries mTag, this
 * presenter as callback and a request code: 1540 for info, 1060 for the URL and 490 for the
 * comment. onDataReady closes the loading dialog and routes by request code, while onDataError
 * closes it and toasts the message. destroy unsubscribes all three tasks and nulls the view, after
 * which callbacks do nothing.
 */
package com.kk.user.presentation.common.messagepop.presenter;

import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.SportReportTask;
import com.kk.user.api.SportReportUrlRequest;
import com.kk.user.api.SubmitCourseCommentTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.messagepop.model.RequestSportReportEntity;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.common.messagepop.view.SportReportView;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.model.SubmitCourseCommentRequestEntity;
import com.kk.user.utils.DialogUtils;

/**
 * 完课报告：基本信息、课程评论和H5详情
 */

public class MessageReportPresenter extends BasePresenter implements DataCallback {

    private SportReportView view;
    private SubmitCourseCommentTask courseCommentTask;
    private SportReportTask sportReportInfoTask;
    private SportReportUrlRequest sportReportUrlTask; // 运动数据报告H5详情


    public MessageReportPresenter(SportReportView view) {
        this.view = view;
    }

    /**
     * 获取完课后记的基本信息
     */
    public void getReportInfo(String sportId) {
        // Created once and reused; destroy unsubscribes it with mTag and drops it.
        if (sportReportInfoTask == null) {
            sportReportInfoTask = new SportReportTask();
        }
        RequestSportReportEntity request = new RequestSportReportEntity(mTag, 1540, this, sportId);
        sportReportInfoTask.execute(request);
    }

    /**
     * 课程完课，发送评论
     *
     * @param courseId    课程id
     * @param commentStar 评论星级
     */
    public void postCourseComment(long courseId, String commentStar, String commentTxt, String tag, String other) {
        if (courseCommentTask == null) {
            courseCommentTask = new SubmitCourseCommentTask();
        }
        // starId stays 0 when commentStar is null or empty; otherwise the text is parsed, so "4"
        // becomes 4, and non-numeric text throws NumberFormatException.
        long starId = 0;
        if (!TextUtils.isEmpty(commentStar)) {
            starId = Long.valueOf(commentStar);
        }
        if (courseId == 0) courseId = 0L;
        SubmitCourseCommentRequestEntity request = new SubmitCourseCommentRequestEntity(mTag, 490,
                this, starId, courseId, commentTxt, tag, other);

        courseCommentTask.execute(request);
    }

    @Override
    public void onDataReady(BaseResponse response) {

        // Both callbacks check view first, so results arriving after destroy neither close the
        // dialog nor show a toast.
        if (view != null) {
            DialogUtils.closeLoadingDialog();

            switch (response.requestCode) {
                case 490://提交课程评论
                    // A 490 response is cast to SubmitEntity. Its submit flag picks either a
                    // success toast plus upLoadSuccess, or a retry toast that leaves the view
                    // untouched.
                    boolean isSuccess = ((SubmitEntity) response).submit;
                    if (isSuccess) {
                        ToastUtils.showToast("提交成功");
                        view.upLoadSuccess();
                    } else {
                        ToastUtils.showToast("提交失败,请重试");
                    }
                    break;
                case 1540://完课基本信息
                    view.getInfoSuccess((ResponseSportReportEntity) response);
                    break;
                case 1060://运动数据H5
                    view.getH5DetailSuccess((SportReportUrlResponseEntity) response);
                    break;
            }
        }
    }

    @Override
    public void onDataError(int code, String result) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // Errors from any of the three requests are shown the same way, as a toast of the
            // result text.
            ToastUtils.showToast(result);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (sportReportInfoTask != null) {
            sportReportInfoTask.unSubscribe(mTag);
            sportReportInfoTask = null;
        }
        if (courseCommentTask != null) {
            courseCommentTask.unSubscribe(mTag);
            courseCommentTask = null;
        }
        if (sportReportUrlTask != null) {
            sportReportUrlTask.unSubscribe(mTag);
            sportReportUrlTask = null;
        }
        view = null;
    }

    /**
     * 获取课程完课后的H5URL
     */
    public void getReportDetail(String courseId) {
        if (sportReportUrlTask == null) {
            sportReportUrlTask = new SportReportUrlRequest();
        }
        // Uses request code 1060, which onDataReady maps to getH5DetailSuccess.
        SportReportUrlRequestEntity requestEntity = new SportReportUrlRequestEntity(mTag, 1060, this, courseId);
        sportReportUrlTask.execute(requestEntity);
    }

}
