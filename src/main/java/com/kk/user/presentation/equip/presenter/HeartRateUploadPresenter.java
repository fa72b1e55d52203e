/*
 * Uploads a heart-rate data string and reports plain success or failure to a HeartRateCallback
 * through onSuccess and onFailed. The task is created on first use, and request code 1260 tags
 * each request. Both handlers ignore other codes. destroy unsubscribes the task and drops the
 * callback.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.HeartRateUploadTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.HeartRateCallback;
import com.kk.user.presentation.equip.model.UploadHeartRateEntity;

public class HeartRateUploadPresenter extends BasePresenter implements DataCallback {

    private HeartRateUploadTask uploadTask;
    private HeartRateCallback callback;


    public HeartRateUploadPresenter(HeartRateCallback callback) {
        this.callback = callback;
    }


    public void uploadHbData(String data) {
        if (uploadTask == null) {
            uploadTask = new HeartRateUploadTask();
        }
        // The data string is passed on unchanged. Code 1260 is the value both handlers check.
        uploadTask.execute(new UploadHeartRateEntity(mTag, 1260, this, data));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (response.requestCode == 1260 && callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onDataError(int errCode, String message) {
        // Errors under any other code are dropped without a toast.
        if (errCode == 1260 && callback != null) {
            callback.onFailed();
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (uploadTask != null) {
            uploadTask.unSubscribe(mTag);
            uploadTask = null;
        }
        callback = null;
    }
}
