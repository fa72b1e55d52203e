/*
 * Loads a user's course-booking history for a view and routes the network result back to it.
 * getCourseBookHistory sends a request carrying the presenter's mTag, request code 600 and this
 * presenter as callback, and onDataReady and onDataError pick the view method by that code.
 * destroy clears the view and unsubscribes the task, so it must be the last call: afterwards
 * historyTask is null and another getCourseBookHistory would throw NullPointerException.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.CourseBookHistoryTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryRequestEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.presentation.me.view.CourseBookHistoryView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * Description:课程预订的历史列表
 */

public class CourseBookHistoryPresenter extends BasePresenter implements DataCallback {

    private CourseBookHistoryView view;
    private CourseBookHistoryTask historyTask = new CourseBookHistoryTask();

    public CourseBookHistoryPresenter(CourseBookHistoryView view) {
        this.view = view;
    }

    /**
     * 获取历史课程预定列表
     *
     * @param userId
     */
    public void getCourseBookHistory(String userId) {
        historyTask.execute(new CourseBookHistoryRequestEntity(mTag, 600, this, userId));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        historyTask.unSubscribe(mTag);
        historyTask = null;
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        // A result can arrive after destroy has nulled the view; this check drops it instead of
        // touching a released view.
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            if (600 == ret.requestCode) {
                //获取课程预约历史成功
                view.onGetHistoryOk((CourseBookHistoryResponseEntity) ret);
            } else if (ret.requestCode == 610) {
                //取消预约成功
                view.onCancelBookOk((SubmitEntity) ret);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
            // Only the history load gets its own failure callback; other codes see just the toast
            // above.
            if (requestCode == 600) {
                //获取课程预约历史失败
                view.onGetHistoryFaild();
            }
        }
    }
}
