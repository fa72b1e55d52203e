/*
 * Serves a VerifyCodeView with two requests. It fetches the user's code data (820) through a task
 * built in the constructor, and verifies an exchange code (830) through a task created on first
 * use. onDataReady dispatches by request code and returns the verified code alongside the
 * verification response. Every error, whichever request it came from, goes to the single
 * onGetDataError callback.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ExchangeCodeVerifyTask;
import com.kk.user.api.MyCodeRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyCodeRequestEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyExchangeCodeRequestEntity;
import com.kk.user.presentation.me.view.VerifyCodeView;
import com.kk.user.utils.DialogUtils;

public class MyCodePresenter2 extends BasePresenter implements DataCallback {
    private MyCodeRequest myCodeTask;
    private VerifyCodeView view;
    private ExchangeCodeVerifyTask verifyCodeTask;

    public MyCodePresenter2(VerifyCodeView view) {
        // Created eagerly because getCodeData uses it without a null check. getCodeData must not
        // be called after destroy, which sets this task to null.
        myCodeTask = new MyCodeRequest();
        this.view = view;
    }

    public void getCodeData() {
        myCodeTask.execute(new MyCodeRequestEntity(mTag, 820, this));
    }

    /**
     * Written just before the verify request is sent, so onDataReady can pass back the code that
     * was checked.
     */
    private String exchangeCode;

    public void verifyExchangeCode(String code) {
        exchangeCode=code;
        if (verifyCodeTask == null)
            verifyCodeTask = new ExchangeCodeVerifyTask();
        verifyCodeTask.execute(new VerifyExchangeCodeRequestEntity(mTag, 830, this, code));
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        myCodeTask.unSubscribe(mTag);
        myCodeTask = null;
    }

    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // These are two independent checks, and a response matches at most one. The dialog is
            // closed whichever request answered.
            if (data.requestCode == 820)
                view.onGetedCodeOk((MyCodeResponseEntity) data);
            if (data.requestCode == 830)
                view.onVerifyCodeOk((VerifyCodeResponseEntity) data,exchangeCode);
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            view.onGetDataError(msg);
        }
    }
}
