/*
 * Loads weight-progress data for a WeightInfoView, but only after both a phase start weight and a
 * target weight are stored. getWeightInfo checks UserProfileManager first: a missing or
 * non-positive value closes the loading dialog and asks the view to collect it, with no request
 * sent. Otherwise it sends request code 800 through a lazily created WeightInfoTask. The reply is
 * passed to view.onRefreshUI.
 */
package com.kk.user.presentation.personal.profile;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.WeightInfoTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;
import com.kk.user.presentation.personal.view.WeightInfoView;
import com.kk.user.utils.DialogUtils;

public class WeightInfoPresenter extends BasePresenter implements
        DataCallback {
    private WeightInfoView view;

    public WeightInfoPresenter(WeightInfoView v) {
        view = v;
    }

    private WeightInfoTask weightInfoTask;

    public void getWeightInfo() {
        // The start weight is checked before the target, so with start 0 and target 0 only
        // onSetPhaseInitWeight fires. With start 60 and target 0, onShowSetTargetDialog fires
        // instead.
        if (UserProfileManager.getPhaseInitWeightValue() <= 0) {
            DialogUtils.closeLoadingDialog();
            view.onSetPhaseInitWeight();
            return;
        }

        if (UserProfileManager.getTargetWeightValue() <= 0) {
            DialogUtils.closeLoadingDialog();
            view.onShowSetTargetDialog();
            return;
        }


        if (weightInfoTask == null) {
            weightInfoTask = new WeightInfoTask();
        }
        // A plain BaseRequest is enough, since only the tag, code and callback are sent.
        weightInfoTask.execute(new BaseRequest(mTag, 800, this));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        int code = response.requestCode;
        switch (code) {
            case 800:
                // The cast happens before the null check on the view, so a code-800 reply is
                // always treated as a ResponseWeightInfoEntity.
                ResponseWeightInfoEntity entity = (ResponseWeightInfoEntity) response;
                if (view != null) {
                    DialogUtils.closeLoadingDialog();
                    view.onRefreshUI(entity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataError(int errorCode, String error) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
    }
}
