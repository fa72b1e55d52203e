/*
 * Backs the detail page of a booked course: loading its information, cancelling the booking,
 * fetching a sport report link and submitting a scanned sign-in. Each call sends a request with
 * mTag, its own request code (630, 610, 520 or 640) and this presenter as callback. onDataReady
 * closes the loading dialog and passes the cast response to the view method for that code, and
 * every error becomes a toast. destroy nulls the view and unsubscribes and nulls the info and
 * cancel tasks, so getCourseInformation and cancelBookCourse must not be called after it.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.CancelBookCourseTask;
import com.kk.user.api.CourseInformationApi;
import com.kk.user.api.SignResultApi;
import com.kk.user.api.SportReportUrlRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CancelBookCourseRequestEntity;
import com.kk.user.presentation.me.model.CourseInformationRequestEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.CourseSignRequestEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.view.CourseInformationView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * Description:我的课程的详情
 */

public class CourseDetailPresenter extends BasePresenter implements DataCallback {

    private CourseInformationView view;
    private CourseInformationApi courseInfoTask = new CourseInformationApi();
    private CancelBookCourseTask cancelBookTask = new CancelBookCourseTask();
    private SportReportUrlRequest sportReportTask = new SportReportUrlRequest();
    private SignResultApi courseSignTask = new SignResultApi();

    public CourseDetailPresenter(CourseInformationView view) {
        this.view = view;
    }

    public void getCourseInformation(long bookId, long spotId) {
        courseInfoTask.execute(new CourseInformationRequestEntity(mTag, 630, this, bookId, spotId));
    }

    public void cancelBookCourse(long bookId, String course_id,long spot_id) {
        cancelBookTask.execute(new CancelBookCourseRequestEntity(mTag, 610, this, bookId, course_id,spot_id));
    }

    public void getSportReportUrl(String id) {
        sportReportTask.execute(new SportReportUrlRequestEntity(mTag, 520, this, id));
    }

    /**
     * dataInfo is forwarded as given in the sign request; the result comes back as
     * SignResultEntity under code 640.
     */
    public void doCourseSign(String dataInfo) {
        courseSignTask.execute(new CourseSignRequestEntity(mTag, 640, this, dataInfo));
    }
    

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        cancelBookTask.unSubscribe(mTag);
        courseInfoTask.unSubscribe(mTag);
        cancelBookTask = null;
        courseInfoTask = null;
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        // Responses that land after destroy find a null view and are ignored.
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            if (ret.requestCode == 630) {
                //获取课程详细信息成功
                CourseInformationResponseEntity response = (CourseInformationResponseEntity) ret;
                view.onGetCourseInformationOk(response);
            } else if (ret.requestCode == 610) {
                //取消预约成功
                view.onCancelBookOk((SubmitEntity) ret);
            } else if (ret.requestCode == 520) {
                //获取运动报告链接成功
                SportReportUrlResponseEntity response = (SportReportUrlResponseEntity) ret;
                view.onGetSportReportUrl( response);
            } else if (640 == ret.requestCode) {
                view.onScanSignResult((SignResultEntity) ret);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            // There is no per-code handling here: any failed request only closes the dialog and
            // toasts the message.
            ToastUtils.showToast(error);
        }
    }
}
