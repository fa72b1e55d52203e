/*
 * Sends two kinds of request and routes their results to one registered CoursePresenterListener
 * through the DataCallback methods. getClassesSubjectQuery sends a class-subject query tagged
 * 1720, and getOrderQuery sends an order query tagged 1730; each runs on an API task that is
 * created on first use and then reused. onDataReady and onDataError first close the loading dialog
 * and then branch on that code. setOnCoursePresenterListener must be called before an order query
 * returns, because the 1730 branches call the listener directly.
 */
package com.kk.user.presentation.fight.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.ClassesSubjectQueryApi;
import com.kk.user.api.OrderQueryLoader;
import com.kk.user.api.TripleParamRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.common.pay.model.RequestOrderQueryEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.utils.DialogUtils;

public class FightCoursePresenter extends BasePresenter implements DataCallback {

    private ClassesSubjectQueryApi classesSubjectTask;
    private OrderQueryLoader orderQueryTask;
    private CoursePresenterListener listener;

    @Override
    public void onDataReady(BaseResponse response) {
        DialogUtils.closeLoadingDialog();
        // The code is the one passed into the request: 1720 from getClassesSubjectQuery, 1730 from
        // getOrderQuery.
        switch (response.requestCode) {
            case 1720:
                ResponseFightCourseResult responseFightCourseResult = (ResponseFightCourseResult) response;
                if (null != listener) {
                    listener.onCourse(responseFightCourseResult);
                }
                break;
            case 1730:
                ResponseOrderQueryEntity data = (ResponseOrderQueryEntity) response;
                // A code of 1 counts as success; any other value, e.g. 0, goes to
                // getOrderQueryFail with no data.
                if (data.code == 1) {
                    listener.getOrderQuerySuccess(data);
                } else {
                    listener.getOrderQueryFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        DialogUtils.closeLoadingDialog();
        // Only order-query errors reach the listener; a failed 1720 request just closes the
        // dialog.
        switch (requestCode) {
            case 1730:
                listener.getOrderQueryFail();
                break;
            default:
                break;
        }

    }

    public void getClassesSubjectQuery(int pricingId, String token, int studyTimeType) {
        // The task is created once and reused for every later query from this presenter.
        if (null == classesSubjectTask) {
            classesSubjectTask = new ClassesSubjectQueryApi();
        }
        classesSubjectTask.execute(new TripleParamRequest(this.mTag, 1720, this, pricingId, token, studyTimeType));
    }

    public interface CoursePresenterListener {
        void onCourse(ResponseFightCourseResult responseFightCourseResult);

        void getOrderQuerySuccess(ResponseOrderQueryEntity data);

        void getOrderQueryFail();

        void onKKTheStudentSignin(SignResultEntity data);

        void showLoading(String string);

    }

    public void setOnCoursePresenterListener(CoursePresenterListener listener) {
        this.listener = listener;
    }

    public void getOrderQuery(String orderNo) {
        // The loading text is shown before the request, and either callback closes the dialog
        // again.
        if (listener != null) {
            listener.showLoading(KKApplication.getApp().getString(R.string.string_loading));
        }
        if (orderQueryTask == null) {
            orderQueryTask = new OrderQueryLoader();
        }
        orderQueryTask.execute(new RequestOrderQueryEntity(
                orderNo, this.mTag, 1730, this));
    }
}
