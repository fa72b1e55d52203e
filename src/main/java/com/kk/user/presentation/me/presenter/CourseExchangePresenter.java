/*
 * Submits an exchange-code redemption for a course and reports the outcome to a UseCodeView.
 * submitExchange creates the task on demand and sends request code 840 with this presenter as
 * callback. onDataReady answers onUseCodeOk for that code, and onDataError passes the message to
 * the view. destroy nulls the view and unsubscribes the task if one was created.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.UseExchangeCodeApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseExchangeRequestEntity;
import com.kk.user.presentation.me.view.UseCodeView;
import com.kk.user.utils.DialogUtils;

public class CourseExchangePresenter extends BasePresenter implements DataCallback {

    private UseCodeView view;
    private UseExchangeCodeApi exchangeTask;

    public CourseExchangePresenter(UseCodeView view) {
        this.view = view;
    }

    public void submitExchange(String phone, String courseId, String spotId, String resId) {
        // Created on the first submit and reused; once destroy resets it to null, a later submit
        // builds a new one.
        if (null == exchangeTask)
            exchangeTask = new UseExchangeCodeApi();
        exchangeTask.execute(new CourseExchangeRequestEntity(mTag, 840, this, phone, courseId, spotId, resId));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (null != exchangeTask) {
            exchangeTask.unSubscribe(mTag);
            exchangeTask = null;
        }
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            if (ret.requestCode == 840) {
                view.onUseCodeOk((SubmitEntity) ret);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            view.onGetDataError(error);
        }
    }
}
