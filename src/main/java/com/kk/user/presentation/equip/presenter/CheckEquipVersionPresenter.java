/*
 * Sends a version check for the equipment with the current and new version strings and relays the
 * answer to a CheckEquipVersionCallback. updateCheck creates one task on first use and tags each
 * request with code 1290. The task reports back through onDataReady or onDataError, and both
 * filter on that code. destroy unsubscribes the task by the presenter's tag and drops the
 * callback, so any later result is ignored.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.WatchUpdateCheckTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.CheckEquipVersionCallback;
import com.kk.user.presentation.equip.model.CheckEquipUpdateEntity;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;

public class CheckEquipVersionPresenter extends BasePresenter implements DataCallback {

    private WatchUpdateCheckTask updateTask;
    private CheckEquipVersionCallback callback;


    public CheckEquipVersionPresenter(CheckEquipVersionCallback callback) {
        this.callback = callback;
    }


    public void updateCheck(String currentVersion, String newVersion) {
        if (updateTask == null)
            updateTask = new WatchUpdateCheckTask();
        // Both result handlers match on request code 1290, so this value and their checks must
        // change together.
        updateTask.execute(new CheckEquipUpdateEntity(mTag, 1290, this, currentVersion, newVersion));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (response.requestCode == 1290 && callback != null) {
            CheckEquipVersionEntity data = (CheckEquipVersionEntity) response;
            callback.checkSuccess(data);
        }
    }

    @Override
    public void onDataError(int errCode, String message) {
        // The error path compares errCode with the request code, so it relies on the task passing
        // the request code as errCode. Errors under other codes show no toast.
        if (errCode == 1290 && callback != null) {
            callback.checkFailure();
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (updateTask != null) {
            // Unsubscribing by mTag stops results for this presenter. Clearing the field makes a
            // later updateCheck build a fresh task.
            updateTask.unSubscribe(mTag);
            updateTask = null;
        }
        callback = null;
    }
}
