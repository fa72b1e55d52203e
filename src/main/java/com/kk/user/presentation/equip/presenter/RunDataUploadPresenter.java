/*
 * Uploads one run's summary and reports the result to a RunDataUploadCallback, using the run mode
 * as the request code. onDataReady relies on the reply's isSubmit flag and not only on its
 * arrival, so a false flag is reported as a failure. Successes for codes below 100 are reported
 * without the entity, and those at 100 or above are reported with it. In every case the code is
 * returned as a string.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.RunDataUploadTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.RunDataUploadCallback;
import com.kk.user.presentation.equip.model.RunModeUploadEntity;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;

public class RunDataUploadPresenter extends BasePresenter implements DataCallback {
    private RunDataUploadTask uploadTask;
    private RunDataUploadCallback callback;


    public RunDataUploadPresenter(RunDataUploadCallback callback) {
        this.callback = callback;
    }


    /**
     * 上传跑步数据，mode 同时用作请求码
     */
    public void runModeDataUpload(String mode, String calories, String distance, String duration, String pace, String beginTime, String endTime) {
        // Integer.valueOf throws NumberFormatException for a non-numeric mode before any task is
        // created. For example, mode "3" gives request code 3.
        RunModeUploadEntity data = new RunModeUploadEntity(mTag, Integer.valueOf(mode), this, calories, distance, duration, pace, beginTime, endTime);
        if (uploadTask == null)
            uploadTask = new RunDataUploadTask();
        uploadTask.execute(data);
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // Every successful reply is cast to UploadRunDataEntity, whatever its request code.
        UploadRunDataEntity resp = (UploadRunDataEntity) response;
        if (resp.isSubmit()) {
            // For example, code 3 yields onRunDataUploadSuccess(null, "3"), while code 150 passes
            // the entity with "150".
            if (response.requestCode < 100) {
                if (callback != null) {
                    callback.onRunDataUploadSuccess(null, "" + response.requestCode);
                }
            } else if (callback != null) {
                callback.onRunDataUploadSuccess(resp, "" + response.requestCode);
            }
        } else {
            // A reply whose isSubmit is false counts as a failure and carries no entity.
            if (callback != null)
                callback.onRunDataUploadFailed("" + response.requestCode);
        }


    }

    @Override
    public void onDataError(int errCode, String message) {
        // The toast does not depend on the callback. errCode is returned as the request code
        // string.
        ToastUtils.showToast(message);
        if (callback != null)
            callback.onRunDataUploadFailed("" + errCode);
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
