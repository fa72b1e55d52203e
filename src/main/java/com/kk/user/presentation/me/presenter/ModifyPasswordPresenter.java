/*
 * Sends a password change (request 1030) and notifies a ModifyView. When the server accepts it,
 * the new password is also stored locally under two preference keys. modifyPassword records the
 * new password in a field before executing, so onDataReady can save it when the reply arrives.
 * Acceptance and refusal both end in a toast that uses the server's reason when one is present.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.ModifyPasswordRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestModifyPassWordEntity;
import com.kk.user.presentation.me.view.ModifyView;
import com.kk.user.utils.DialogUtils;

public class ModifyPasswordPresenter extends BasePresenter implements DataCallback {
    private ModifyView view;
    private ModifyPasswordRequest modifyPasswordTask;
    /**
     * Set on every modifyPassword call and read only after a successful response.
     */
    private String newPassword;

    public ModifyPasswordPresenter(ModifyView view) {
        this.view = view;
    }

    public void modifyPassword(String oldPwd, String newPwd) {
        if (modifyPasswordTask == null)
            modifyPasswordTask = new ModifyPasswordRequest();
        newPassword = newPwd;
        // The old and new passwords both travel in the request entity.
        modifyPasswordTask.execute(new RequestModifyPassWordEntity(oldPwd, newPwd, mTag, 1030, this));
    }

    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            if (data.requestCode == 1030) {
                SubmitEntity s = (SubmitEntity) data;
                if (s.submit) {
                    // An empty new password skips the preference writes, but success is still
                    // reported to the view.
                    if (!newPassword.isEmpty()) {
                        // Both keys receive the same value, so either one holds the current
                        // password after a change.
                        SpHelper.put("login_psw", newPassword);
                        SpHelper.put("user_psw", newPassword);
                    }
                    // The view is notified before the toast is shown.
                    view.modifySuccess();
                    if (s.reason != null) {
                        ToastUtils.showToast(s.reason);
                    } else {
                        ToastUtils.showToast("修改成功");
                    }
                } else {
                    // When the server refuses the change, the stored password is untouched and the
                    // server's reason is preferred over the default failure text.
                    if (s.reason != null) {
                        ToastUtils.showToast(s.reason);
                    } else {
                        ToastUtils.showToast("修改失败");
                    }
                }
            }


        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The view is cleared before unsubscribing, so any callback arriving in between sees null
        // and does nothing.
        view = null;
        if (modifyPasswordTask != null) {
            modifyPasswordTask.unSubscribe(mTag);
            modifyPasswordTask = null;
        }
    }
}
