/*
 * Uploads the five body-data values and notifies an UploadOkListener. uploadTarget packs them into
 * a BodyDataRequest with code 870 and runs it on a BaseInfoUploadTask, which is created on first
 * use. On a code-870 reply it closes the loading dialog, shows a fixed success toast and calls
 * uploadOK. Errors only close the dialog and show the message.
 */
package com.kk.user.presentation.personal.profile;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.BaseInfoUploadTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.personal.view.UploadOkListener;
import com.kk.user.utils.DialogUtils;

public class TargetPresenter extends BasePresenter implements DataCallback {

    private BaseInfoUploadTask targetTask;
    private UploadOkListener view;

    public TargetPresenter(UploadOkListener view) {
        this.view = view;
    }

    public void uploadTarget(String birthDay_data, String height_data, String weight_data,
                             String pulse_data, String target_data) {
        if (targetTask == null) {
            targetTask = new BaseInfoUploadTask();
        }
        // The five strings pass through as they are: no parsing, trimming or null check happens
        // here.
        BodyDataRequest request = new BodyDataRequest(mTag,
                870,
                this, birthDay_data, height_data, weight_data, pulse_data, target_data);
        targetTask.execute(request);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the task is unsubscribed with the same mTag it used
        // when executing.
        super.destroy();
        if (targetTask != null) {
            targetTask.unSubscribe(mTag);
            targetTask = null;
        }
        view = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        switch (response.requestCode) {
            case 870:
                if (view != null) {
                    DialogUtils.closeLoadingDialog();
                    ToastUtils.showToast("保存成功");
                    view.uploadOK();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataError(int errorCode, String error) {
        // The listener gets no failure call; it only sees the dialog close and the toast.
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
    }
}
