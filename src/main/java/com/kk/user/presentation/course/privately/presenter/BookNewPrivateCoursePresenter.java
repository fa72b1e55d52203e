/*
 * Drives the view for booking or rescheduling a new private course. Each public call shows a
 * loading dialog, creates its request task on first use, and sends a request entity carrying mTag,
 * a request code and this presenter as callback. onDataReady and onDataError close the dialog and
 * report to the view only while a view is still attached. Both request codes end in the same view
 * callback, with the response cast to ResponsePrivateCourseSubscribeEntity.
 */
package com.kk.user.presentation.course.privately.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.PrivateCourseBookTask;
import com.kk.user.api.PrivateCourseSubscribeRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.privately.model.RequestBookPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponseAdjustNewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.view.INewPrivateCourseView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class BookNewPrivateCoursePresenter extends BasePresenter implements DataCallback
{
    /**
     * Both tasks are created on first use and reused for later calls.
     */
    private PrivateCourseBookTask mBookNewPrivateCourseBiz;
    private PrivateCourseSubscribeRequest mAdjustNewPrivateCourseBiz;

    private INewPrivateCourseView mINewPrivateCourseView;
    public BookNewPrivateCoursePresenter(INewPrivateCourseView iNewPrivateCourseView){
        mINewPrivateCourseView = iNewPrivateCourseView;
    }

    /**
     * Request code 1460 is what onDataReady checks to recognise this reply.
     */
    public void bookNewPrivateCourse(final String city, final String gymName, final String subjectName, String subjectsUuid){
        if (null != mINewPrivateCourseView) {
            mINewPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (null == mBookNewPrivateCourseBiz) {
            mBookNewPrivateCourseBiz = new PrivateCourseBookTask();
        }
        mBookNewPrivateCourseBiz.execute(new RequestBookPrivateCourseEntity(city,gymName,subjectName,subjectsUuid,mTag,1460,this));
    }

    /**
     * Sends the reschedule as a ResponseAdjustNewPrivateCourseEntity with request code 1480, which
     * onDataReady accepts alongside 1460.
     */
    public void AdjustNewPrivateCourse(String user_subjects_uuid,final String subjectName,String subjectsUuid,String gymId,String startDate,String startTime,String endTime){
        if (null != mINewPrivateCourseView) {
            mINewPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (null == mAdjustNewPrivateCourseBiz) {
            mAdjustNewPrivateCourseBiz = new PrivateCourseSubscribeRequest();
        }
        mAdjustNewPrivateCourseBiz.execute(new ResponseAdjustNewPrivateCourseEntity(user_subjects_uuid,subjectName,subjectsUuid,gymId,startDate,startTime,endTime,mTag,1480,this));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (null != mINewPrivateCourseView) {
            DialogUtils.closeLoadingDialog();
            // Both codes reach bookNewPrivateCourseCallBack, so the view cannot tell a booking
            // from a reschedule. A response with any other code only closes the dialog.
            if(response.requestCode == 1460 ||
                    response.requestCode == 1480){
                ResponsePrivateCourseSubscribeEntity responseEntity = (ResponsePrivateCourseSubscribeEntity)response;
                mINewPrivateCourseView.bookNewPrivateCourseCallBack(responseEntity);
            }
        }
    }

    @Override
    public void onDataError(int errorCode, String errorMessage) {
        // Shows the server message as a toast and makes no retry; with no view attached nothing
        // happens at all.
        if (null != mINewPrivateCourseView) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(errorMessage);
        }
    }

    /**
     * Unsubscribes the booking task by mTag and nulls the view, so any callback that arrives
     * afterwards skips the view.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (null != mBookNewPrivateCourseBiz) {
            mBookNewPrivateCourseBiz.unSubscribe(mTag);
            mBookNewPrivateCourseBiz = null;
        }
        mINewPrivateCourseView = null;
    }
}
