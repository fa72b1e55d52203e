/*
 * Sends user feedback (a phone and free text) and reports the result to a SubmitView. submit fires
 * request code 390 with this presenter as callback. Success calls onSubmitOk, while any error
 * replaces the server message with the app's generic error string from resources. destroy nulls
 * the view and the task, so submit must not be called after it.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.FeedbackApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.FeedbackRequestEntity;
import com.kk.user.presentation.me.view.SubmitView;
import com.kk.user.utils.DialogUtils;

/**
 * Description:意见反馈
 */

public class FeedbackPresenter extends BasePresenter implements DataCallback {

    private SubmitView view;
    private FeedbackApi feedbackTask = new FeedbackApi();

    public FeedbackPresenter(SubmitView view) {
        this.view = view;
    }

    public void submit(String phone, String info) {
        feedbackTask.execute(new FeedbackRequestEntity(mTag, 390, this, phone, info));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        feedbackTask.unSubscribe(mTag);
        feedbackTask = null;
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            if (ret.requestCode == 390) {
                view.onSubmitOk((SubmitEntity) ret);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            // The error text from the request is dropped; the view gets public_error_hint whatever
            // went wrong.
            view.onSubmitFailed(KKApplication.getApp().getString(R.string.public_error_hint));
        }
    }
}
