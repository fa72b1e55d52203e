/*
 * Loads the full gym list for a name and passes the result to an AllGymView. A single AllGymTask
 * is created lazily and reused. Each request carries the presenter's tag and request code 1670,
 * and replies return through onDataReady or onDataError, which route only code 1670 to the view.
 * destroy unsubscribes the tag and drops the view so that late replies are ignored.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.AllGymTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestShowAllGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.presentation.course.offline.view.AllGymView;
import com.kk.user.utils.DialogUtils;

public class GymListPresenter2 extends BasePresenter implements DataCallback {

    private AllGymView view;

    private AllGymTask gymListRequest;

    public GymListPresenter2(AllGymView view) {
        this.view = view;
    }


    public void getAllGym(String name){
        // Creates the task on first use and reuses it on later calls.
        if (gymListRequest == null){
            gymListRequest = new AllGymTask();
        }

        // Request code 1670 is the code the callbacks switch on. Changing it here without changing
        // the cases would leave replies unhandled.
        gymListRequest.execute(new RequestShowAllGymEntity(name,mTag,1670,this));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // Closes the loading dialog before the view check, so the dialog is dismissed even after
        // destroy.
        DialogUtils.closeLoadingDialog();
        if (view == null){
            return;
        }

        switch (response.requestCode){
            case 1670:
                // The cast relies on code 1670 always carrying a ResponseALlGymEntity.
                ResponseALlGymEntity res = (ResponseALlGymEntity)response;
                view.getAllGymSuccess(res);
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String message) {
        DialogUtils.closeLoadingDialog();
        if (view == null){
            return;
        }
        switch (requestCode){
            case 1670:
                view.getAllGymFail(message);
                break;
        }
    }

    /**
     * Unsubscribes by mTag and clears the task and view. After this, callbacks return early and a
     * later getAllGym creates a fresh task.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (gymListRequest != null){
            gymListRequest.unSubscribe(mTag);
            gymListRequest = null;
        }

        view = null;
    }
}
