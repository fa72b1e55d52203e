/*
 * Checks an exchange code with the server (request 830) and reports the result to a
 * VerifyCodeResultView together with the code that was entered. verifyExchangeCode stores the code
 * in a field before sending, so onDataReady can hand it back with the response. Both callbacks
 * close the shared loading dialog, but only while a view is still attached.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ExchangeCodeVerifyTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyExchangeCodeRequestEntity;
import com.kk.user.presentation.me.view.VerifyCodeResultView;
import com.kk.user.utils.DialogUtils;

public class ExchangeCodePresenter extends BasePresenter implements DataCallback {
    private ExchangeCodeVerifyTask verifyCodeTask;
    private VerifyCodeResultView view;
    /**
     * Overwritten on every call, so the value passed back is always the latest code submitted.
     */
    private String exchangeCode;

    public ExchangeCodePresenter(VerifyCodeResultView view) {
        this.view = view;
    }

    public void verifyExchangeCode(String code) {
        if (verifyCodeTask == null)
            verifyCodeTask = new ExchangeCodeVerifyTask();
        exchangeCode=code;
        // The task is created on the first call and reused afterwards. destroy unsubscribes it by
        // mTag.
        verifyCodeTask.execute(new VerifyExchangeCodeRequestEntity(mTag, 830, this, code));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (verifyCodeTask != null) {
            verifyCodeTask.unSubscribe(mTag);
            verifyCodeTask=null;
        }
        view=null;
    }

    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // Responses with any other request code are ignored, though the dialog has already
            // been closed.
            if (data.requestCode == 830)
                view.onVerifyCodeOk((VerifyCodeResponseEntity) data,exchangeCode);
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // Transport errors only show a toast. The view is not told that verification failed.
            ToastUtils.showToast(msg);
        }
    }

}
