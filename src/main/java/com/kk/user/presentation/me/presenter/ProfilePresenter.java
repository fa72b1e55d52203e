/*
 * Loads two things for a LatestReportView: the latest report (request 680) through a task built in
 * the constructor, and the user profile (request 1100) through a task created on first use. The
 * profile response is stored in UserProfileManager before any view check, so the cached profile is
 * updated even after destroy; the view is then told to refresh all items. Errors from either
 * request close the dialog and show a toast.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.LatestReportRequest;
import com.kk.user.api.UserProfileLoader;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.presentation.me.model.LatestReportRequestEntity;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;
import com.kk.user.presentation.me.view.LatestReportView;
import com.kk.user.utils.DialogUtils;

public class ProfilePresenter extends BasePresenter implements DataCallback {
        private LatestReportRequest reportTask;
    private UserProfileLoader profileTask;
    private LatestReportView view;

    public ProfilePresenter(LatestReportView view) {
        reportTask = new LatestReportRequest();
        this.view = view;
    }

    public void getLastReport(int lastOrder) {
        // lastOrder is passed through in the request entity without being stored.
        reportTask.execute(new LatestReportRequestEntity(mTag, 680, this, lastOrder));
    }

    public void getProfile() {
        if (profileTask == null)
            profileTask = new UserProfileLoader();
        // The request carries only the tag, the code and this callback.
        profileTask.execute(new BaseRequest(mTag, 1100, this));
    }
    @Override
    public void destroy() {
        super.destroy();
        view = null;
        reportTask.unSubscribe(mTag);
        reportTask = null;
        if (profileTask != null) {
            profileTask.unSubscribe(mTag);
            profileTask = null;
        }
    }
    @Override
    public void onDataReady(BaseResponse data) {
        switch (data.requestCode) {
            case 1100:
                // Runs regardless of the view, so a profile reply arriving after destroy still
                // updates the shared profile.
                UserProfileManager.initProfile((KKUserProfileEntity) data);
                if (view != null) {
                    DialogUtils.closeLoadingDialog();
                    view.refreshAllItem();
                }
                break;
            // Every other code lands here, but only 680 produces a view callback. Other codes just
            // close the dialog.
            default:
                if (view != null) {
                    DialogUtils.closeLoadingDialog();

                    if (data.requestCode == 680) {
                        LatestReportResponseEntity entity = (LatestReportResponseEntity) data;
                        view.onGetReportOk(entity);
                    }
                }
                break;
        }


    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // Errors are not distinguished by request; both show the message as a toast.
            ToastUtils.showToast(msg);
        }
    }


}
