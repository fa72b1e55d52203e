/*
 * Sends a single key/value profile update as request code 1270 and reports the outcome to an
 * AvatarUploadView. updateMacAddress creates the ProfileUpdateTask on first use and hands it a
 * RequestProfileEntity. The result comes back through onDataReady or onDataError. destroy
 * unsubscribes the task and drops the view, so later callbacks skip all UI work.
 */
package com.kk.user.presentation.personal.profile;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ProfileUpdateTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.personal.model.RequestProfileEntity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.DialogUtils;

public class MacAddressPresenter extends BasePresenter implements
        DataCallback, BasePresenter2 {

    private AvatarUploadView view;

    private ProfileUpdateTask macTask;

    /**
     * The view stays held until destroy clears it, and every callback checks it for null first.
     */
    public MacAddressPresenter(AvatarUploadView view) {
        this.view = view;
    }

    public void updateMacAddress(String key, String value) {
        if (macTask == null) {
            macTask = new ProfileUpdateTask();
        }
        // Passing this as the callback routes the task's reply back to onDataReady or onDataError.
        RequestProfileEntity entity = new RequestProfileEntity(mTag, 1270,
                this, key, value);
        macTask.execute(entity);
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            switch (response.requestCode) {
                // Success depends only on the request code; no field of the response body is read.
                case 1270:
                    view.uploadSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDataError(int errorCode, String error) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
        // This switch sits outside the view check, but its one branch re-checks the view before
        // reporting the failure.
        switch (errorCode) {
            case 1270:
                if (view != null) {
                    view.uploadFailed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        if (macTask != null) {
            macTask.unSubscribe(mTag);
            macTask = null;
        }
        view = null;
    }
}
