/*
 * Fetches the gym list for a GymListView through one lazily created GymListRequest. The callback
 * is typed with ResponseGymListEntity, so onDataReady receives the entity directly without a cast
 * and hands it whole to queryGymlistResult. destroy unsubscribes by mTag before detaching the
 * view.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.user.api.GymListRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.presentation.course.offline.view.GymListView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

/**
 * 获取场馆列表Presenter
 */

public class GymListPresenter extends BasePresenter implements DataCallback<ResponseGymListEntity>{

    private GymListRequest gymListTask;
    private GymListView view;

    public GymListPresenter(GymListView view) {
        this.view = view;
    }

    /**
     * Uses code 1380. No loading view is shown here; the answer closes the one the caller showed
     * (the course detail's, before it opens the map).
     */
    public void getGymList() {
        // One request object is kept and reused across calls until destroy clears it.
        if (gymListTask == null) {
            gymListTask = new GymListRequest();
        }
        gymListTask.execute(new RequestGymListEntity(mTag,
                1380, this));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (gymListTask != null) {
            gymListTask.unSubscribe(mTag);
            gymListTask = null;
        }
        view = null;
    }

    @Override
    public void onDataReady(ResponseGymListEntity responseEntity) {
        // Both callbacks act only while the view is attached; after destroy neither the dialog nor
        // a toast is touched.
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            view.queryGymlistResult(responseEntity);
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
    }


}
