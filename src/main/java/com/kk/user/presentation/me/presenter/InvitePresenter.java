/*
 * Fetches invitation info for an InviteInfoView with a plain BaseRequest carrying only tag, code
 * 860 and this presenter as callback. A success is cast to InviteInfoEntity and passed on, and an
 * error goes to onGetDataError. destroy nulls the view and task, which ends further use of
 * getInviteInfo.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.InviteInfoRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.InviteInfoEntity;
import com.kk.user.presentation.me.view.InviteInfoView;
import com.kk.user.utils.DialogUtils;

public class InvitePresenter extends BasePresenter implements DataCallback {

    private InviteInfoView view;
    private InviteInfoRequest inviteTask= new InviteInfoRequest();

    public InvitePresenter(InviteInfoView view) {
        this.view = view;
    }

    public void getInviteInfo() {
        inviteTask.execute(new BaseRequest(mTag, 860, this));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        inviteTask.unSubscribe(mTag);
        inviteTask = null;
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        // Results after destroy find a null view and are dropped without closing the dialog.
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            if (ret.requestCode == 860) {
                view.onGetInviteInfoOk((InviteInfoEntity) ret);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            view.onGetDataError(error);
            DialogUtils.closeLoadingDialog();
        }
    }
}
