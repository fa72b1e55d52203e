/*
 * Drives the SMS-code, registration and password-reset screens behind one RegisterView. Each
 * action lazily creates its task and sends a request tagged with mTag and a distinct request code:
 * 760, 790 or 780. The presenter is its own DataCallback, so every reply comes back through
 * onDataReady, which switches on that code. destroy unsubscribes every task by tag and clears the
 * view. Replies that arrive later still close the loading dialog but skip all view and toast
 * calls.
 */
package com.kk.user.presentation.login.presenter;

import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.ForgetPsdRequest;
import com.kk.user.api.RegisterTask;
import com.kk.user.api.VerificationCodeTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestForgetPsdEntity;
import com.kk.user.presentation.login.model.RequestVerificationEntity;
import com.kk.user.presentation.login.view.RegisterView;
import com.kk.user.utils.DialogUtils;

/**
 * 忘记密码
 */

public class ForgetPsdPresenter extends BasePresenter implements DataCallback {

    private RegisterView view;
    private VerificationCodeTask verificationRequest; //验证码请求
    private RegisterTask registRequest; //注册请求
    private ForgetPsdRequest modifyPsdRequest; //修改密码请求

    public ForgetPsdPresenter(RegisterView view) {
        this.view = view;
    }

    /**
     * 获取验证码
     */
    public void onGetSmsCode(String phoneNum) {
        // The task is created on first use and reused afterwards, so destroy has one instance per
        // kind to unsubscribe.
        if(verificationRequest == null){
            verificationRequest = new VerificationCodeTask();
        }
        // Request code 760 is what routes the reply to the SMS-code case in onDataReady.
        verificationRequest.execute(new RequestVerificationEntity(mTag,
                760, this, phoneNum));
    }

    /**
     * 注册
     */
    public void onRegist(String phoneNum, String password, String verificationCode) {
        if (registRequest == null) {
            registRequest = new RegisterTask();
        }
        // Registration sends the same RequestForgetPsdEntity as a password change; only the task
        // and the code 790 differ.
        registRequest.execute(new RequestForgetPsdEntity(mTag, 790, this,
                phoneNum, password, verificationCode));
    }

    /**
     * 修改密码
     */
    public void onModifyPsd(String phoneNum, String password, String verificationCode) {
        if (modifyPsdRequest == null) {
            modifyPsdRequest = new ForgetPsdRequest();
        }
        // Code 780 routes the reply to the password-reset case, which has its own fallback
        // message.
        modifyPsdRequest.execute(new RequestForgetPsdEntity(mTag, 780, this,
                phoneNum, password, verificationCode));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Each task is unsubscribed with the same mTag it was given, then dropped so a later call
        // builds a fresh one.
        if(verificationRequest != null){
            verificationRequest.unSubscribe(mTag);
            verificationRequest = null;
        }
        if (registRequest != null) {
            registRequest.unSubscribe(mTag);
            registRequest = null;
        }
        if (modifyPsdRequest != null) {
            modifyPsdRequest.unSubscribe(mTag);
            modifyPsdRequest = null;
        }
        // Clearing the view makes every onDataReady and onDataError branch skip its view and toast
        // work after destroy.
        view = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // A code not listed here matches no case, so nothing happens and the loading dialog stays
        // open.
        switch (response.requestCode) {
            case 760:
                // The dialog is closed before the view check, so it closes even after destroy.
                DialogUtils.closeLoadingDialog();
                if (view != null) {
                    // The task is expected to deliver a SubmitEntity for these codes; any other
                    // response type throws ClassCastException here.
                    SubmitEntity submitEntity = (SubmitEntity) response;
                    if (submitEntity.submit) {
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.get_smscode_success));
                        // The countdown starts only when submit is true, so a failed request lets
                        // the user ask again at once.
                        view.startTimer();
                    } else {
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.get_smscode_failed));
                    }
                }
                break;

            case 790:
                DialogUtils.closeLoadingDialog();
                if (view != null) {
                   SubmitEntity submitEntity = (SubmitEntity) response;
                    if (submitEntity.submit) {
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.register_success));
                        // A successful registration reports through onModifySuccess, the same view
                        // callback that a password reset uses.
                        view.onModifySuccess();
                    } else {
                        // The server reason is shown as is, even when empty. The 780 branch below
                        // substitutes a generic hint instead.
                        ToastUtils.showToast(submitEntity.reason);
                    }
                }
                break;

            case 780:
                DialogUtils.closeLoadingDialog();
                if (view != null) {
                    SubmitEntity submitEntity = (SubmitEntity) response;
                    if (submitEntity.submit) {
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.pwd_reset));
                        view.onModifySuccess();
                    } else {
                        // For example, submit false with an empty reason shows public_error_hint,
                        // while reason "x" shows "x".
                        if (TextUtils.isEmpty(submitEntity.reason)) {
                            ToastUtils.showToast(KKApplication.getApp().getString(R.string.public_error_hint));
                        } else {
                            ToastUtils.showToast(submitEntity.reason);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String message) {
        // Unlike onDataReady, both the dialog close and the toast are skipped once the view is
        // gone.
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(message);
        }
    }
}
