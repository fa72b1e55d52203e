/*
 * Handles two account actions for a TelBindView: checking whether a phone number is bound (request
 * 920) and logging out (request 30). Both use tasks created on first use with this presenter as
 * callback, and both callbacks route by request code. A successful logout clears the HTTP cookies,
 * shared preferences and cached user profile, broadcasts event 33 on the app EventBus, and then
 * tells the view. destroy drops the view before unsubscribing both tasks.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.resources.net.HttpManager;
import com.kk.user.api.BindTelStatusTask;
import com.kk.user.api.LogoutRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestLogoutEntity;
import com.kk.user.presentation.me.model.ResponseQueryBindTelEntity;
import com.kk.user.presentation.me.view.TelBindView;
import com.kk.user.utils.DialogUtils;

public class LogoutPresenter extends BasePresenter implements DataCallback {
    private LogoutRequest logoutTask;
    private BindTelStatusTask queryBindTask;
    private TelBindView view;

    public LogoutPresenter(TelBindView view) {
        this.view = view;
    }

    public void queryTelBind() {
        if (queryBindTask == null) {
            queryBindTask = new BindTelStatusTask();
        }
        queryBindTask.execute(new BaseRequest(mTag, 920, this));
    }

    public void logout(String token) {
        if (logoutTask == null) {
            logoutTask = new LogoutRequest();
        }
        // The token travels only inside the request entity. The presenter keeps no copy.
        logoutTask.execute(new RequestLogoutEntity(token, mTag, 30, this));
    }

    @Override
    public void onDataReady(BaseResponse data) {
        // Closed before the view check, so the loading dialog is dismissed even after destroy.
        DialogUtils.closeLoadingDialog();
        if (view != null) {
            switch (data.requestCode) {
                case 30:
                    SubmitEntity s = (SubmitEntity) data;
                    // The server's submit flag decides success, not the transport. When submit is
                    // false, a fixed failure toast is shown and the session is left intact.
                    if (s.submit) {
                        // A reason supplied by the server replaces the default success text.
                        if (s.reason != null) {
                            ToastUtils.showToast(s.reason);
                        } else {
                            ToastUtils.showToast("退出成功");
                        }
                        // Session state is wiped before the view hears of success. Anything
                        // reacting to event 33 or to logoutSuccess therefore already sees cleared
                        // cookies, preferences and profile.
                        HttpManager.getInstance().clearCookie();
                        SpHelper.clear();
                        UserProfileManager.clear();
                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(33));
                        view.logoutSuccess();
                    } else {
                        ToastUtils.showToast("退出失败");
                    }
                    break;
                case 920:
                    ResponseQueryBindTelEntity queryBindTelRsp = (ResponseQueryBindTelEntity) data;
                    // has_tele_bind picks between the two view callbacks. The bound number is
                    // passed only when it is true.
                    if (queryBindTelRsp.has_tele_bind) {
                        view.HasBindTel(queryBindTelRsp.tele);
                    } else {
                        view.NoBindTel();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        DialogUtils.closeLoadingDialog();
        if (view != null) {
            // The error code is matched against the same values used as request codes, so errors
            // route like successes. Any other code does nothing beyond closing the dialog.
            switch (code) {
                case 30:
                    DialogUtils.closeLoadingDialog();
                    ToastUtils.showToast("退出失败");
                    break;
                case 920:
                    view.QueryTelBindFail();
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (queryBindTask != null) {
            queryBindTask.unSubscribe(mTag);
            queryBindTask = null;
        }
        if (logoutTask != null) {
            logoutTask.unSubscribe(mTag);
            logoutTask = null;
        }
    }
}
