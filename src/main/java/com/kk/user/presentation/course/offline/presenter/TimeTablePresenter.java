/*
 * Loads a gym's timetable for a date and cancels a booked class for a TimeTableView. Each action
 * lazily creates its own task, shows a loading message, and sends a request tagged with mTag: code
 * 620 for the table and code 610 for the cancel. Both replies arrive in onDataReady, which closes
 * the dialog and branches on the code. Any error closes the dialog and shows the message.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CancelBookCourseTask;
import com.kk.user.api.TimeTableTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.view.TimeTableView;
import com.kk.user.presentation.course.offline.model.RequestTimeTableEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;
import com.kk.user.presentation.me.model.CancelBookCourseRequestEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class TimeTablePresenter extends BasePresenter implements DataCallback {
    private TimeTableView view;

    private TimeTableTask timeTableRequest;

    private CancelBookCourseTask cancelBookRequest;

    public TimeTablePresenter(TimeTableView view) {
        this.view = view;
    }

    public void getTableList(String date, String gymName){
        if (timeTableRequest == null){
            timeTableRequest = new TimeTableTask();
        }
        // The loading message is shown only while a view is attached, but the request is sent
        // either way.
        if (view != null){
            view.showLoadingView("正在加载...");
        }

        timeTableRequest.execute(new RequestTimeTableEntity(date,gymName,mTag,620,this));
    }

    /**
     * The two ids are passed as longs and userSubjectId as a string, in that order, after the tag,
     * the code 610 and the callback.
     */
    public void canCelBook(long classesId, String userSubjectId, long userClassesId){
        if (cancelBookRequest == null){
            cancelBookRequest = new CancelBookCourseTask();
        }

        if (view != null){
            view.showLoadingView("正在取消...");
        }

        cancelBookRequest.execute(new CancelBookCourseRequestEntity(mTag,610,this,
                classesId,userSubjectId,userClassesId));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // With no view attached, the dialog is left open and the reply is dropped.
        if (view != null){
            DialogUtils.closeLoadingDialog();
            switch (response.requestCode){
                case 610:
                    SubmitEntity submitEntity = (SubmitEntity)response;

                    // A 610 reply can arrive normally but still refuse the cancel, so submit
                    // decides the outcome. The server's reason takes precedence over the fixed
                    // toast text in both branches.
                    if (submitEntity.submit){
                        view.cancelBookSuccess();
                        if (submitEntity.reason!=null)
                            ToastUtils.showToast(submitEntity.reason);
                        else
                            ToastUtils.showToast("取消成功");
                    }else {
                        // On refusal the view is not notified; the user only sees the toast.
                        if (submitEntity.reason!=null)
                            ToastUtils.showToast(submitEntity.reason);
                        else
                            ToastUtils.showToast("取消失败");
                    }
                    break;
                case 620:
                    ResponseTimeTableEntity res = (ResponseTimeTableEntity)response;

                    view.getTableListSuccess(res);
                    break;
            }


        }
    }

    /**
     * Not split by request code. A failed load and a failed cancel look the same apart from the
     * message text.
     */
    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null){
            DialogUtils.closeLoadingDialog();

            ToastUtils.showToast(message);
        }
    }

}
