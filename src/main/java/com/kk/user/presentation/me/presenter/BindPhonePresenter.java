/*
 * Drives phone binding: requesting a verification code, binding a phone and changing the bound
 * phone, each under its own request code (760, 900, 910). onDataReady and onDataError switch on
 * that code to show a toast and call the matching BindPhoneView method. A successful change also
 * stores the new number in SpHelper under user_uid. That number comes from the phone field set by
 * changeBindPhone, so the change call must come before its response. destroy unsubscribes all
 * three tasks by mTag and nulls the view, which stops later callbacks.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.user.api.VerificationCodeTask;
import com.kk.user.api.BindPhoneTask;
import com.kk.user.api.ChangeBindPhoneTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestVerificationEntity;
import com.kk.user.presentation.me.model.RequestBindPhoneEntity;
import com.kk.user.presentation.me.view.BindPhoneView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;

/**
 * The BindPhonePresenter class is responsible for binding phone.
 */

public class BindPhonePresenter extends BasePresenter implements DataCallback {

    private BindPhoneView view;
    private VerificationCodeTask verificationTask = new VerificationCodeTask();
    private BindPhoneTask bindPhoneTask = new BindPhoneTask();
    private ChangeBindPhoneTask changeBindPhoneTask = new ChangeBindPhoneTask();

    /**
     * Number from the latest changeBindPhone call, written to preferences when that change
     * succeeds.
     */
    private String phone;

    public BindPhonePresenter(BindPhoneView view) {
        this.view = view;
    }

    public void getConfirmCode(String phone) {
        verificationTask.execute(new RequestVerificationEntity(mTag, 760, this, phone));
    }

    public void bindPhone(String mobile, String code, String token) {
        bindPhoneTask.execute(new RequestBindPhoneEntity(mobile, code, token,
                mTag, 900, this));
    }

    public void changeBindPhone(String mobile, String code, String token) {
        // Stored before sending so the success callback for code 910 can save it; a second change
        // started before the first is answered overwrites it.
        phone = mobile;
        changeBindPhoneTask.execute(new RequestBindPhoneEntity(mobile, code, token,
                mTag, 910, this));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            switch (response.requestCode) {
                case 760:
                    SubmitEntity confirmCodeEntity = (SubmitEntity) response;
                    // submit decides success; either way, the server's reason, when present,
                    // replaces the default toast text.
                    if (confirmCodeEntity.submit) {
                        view.getConfirmCodeSuccess();
                        if (confirmCodeEntity.reason != null) {
                            ToastUtils.showToast(confirmCodeEntity.reason);
                        } else {
                            ToastUtils.showToast("获取验证码成功");
                        }
                    } else {
                        view.getConfirmCodeFaild();
                        if (confirmCodeEntity.reason != null) {
                            ToastUtils.showToast(confirmCodeEntity.reason);
                        } else {
                            ToastUtils.showToast("获取验证码失败");
                        }
                    }
                    break;
                case 900:
                    SubmitEntity bindPhoneEntity = (SubmitEntity) response;
                    // A refused bind only shows the reason or a default text as a toast;
                    // bindPhoneFaild is called only from onDataError.
                    if (bindPhoneEntity.submit) {
                        view.bindPhoneSuccess();
                    } else {
                        if (bindPhoneEntity.reason != null) {
                            ToastUtils.showToast(bindPhoneEntity.reason);
                        } else {
                            ToastUtils.showToast("绑定失败");
                        }
                    }
                    break;

                case 910:
                    SubmitEntity entity = (SubmitEntity) response;
                    if (entity.submit) {
                        // The new number is saved under user_uid before the view is told of
                        // success.
                        SpHelper.put("user_uid", phone);
                        view.bindPhoneSuccess();
                    } else {
                        if (entity.reason != null) {
                            ToastUtils.showToast(entity.reason);
                        } else {
                            ToastUtils.showToast("更换失败");
                        }
                    }
                    break;

            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            // Errors for each code show a fixed message and notify the view of failure; the error
            // text passed in is not shown.
            switch (requestCode) {
                case 760:
                    ToastUtils.showToast("获取验证码失败");
                    view.getConfirmCodeFaild();
                    break;
                case 900:
                    ToastUtils.showToast("绑定失败");
                    view.bindPhoneFaild();
                    break;
                case 910:
                    ToastUtils.showToast("更改失败");
                    view.bindPhoneFaild();
                    break;

            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // The null checks let this teardown skip tasks that were already released.
        if (bindPhoneTask != null) {
            bindPhoneTask.unSubscribe(mTag);
            bindPhoneTask = null;
        }
        if (changeBindPhoneTask != null) {
            changeBindPhoneTask.unSubscribe(mTag);
            changeBindPhoneTask = null;
        }
        if (verificationTask != null) {
            verificationTask.unSubscribe(mTag);
            verificationTask = null;
        }
    }
}
