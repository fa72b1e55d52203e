/*
 * Front end for the login screen. Phone-and-password, QQ, WeChat (an auth request, then a code
 * exchange) and no-bind login are each forwarded to a LoginController built with this presenter's
 * tag. One shared LoginCallback turns the controller's outcomes into dialog, toast and LoginView
 * calls. checkEffective validates input locally before a phone login is attempted. After destroy
 * releases and nulls the controller, every forwarding method becomes a no-op through its null
 * check.
 */
package com.kk.user.presentation.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.core.listener.LoginCallback;
import com.kk.user.core.session.LoginController;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.view.LoginView;
import com.kk.user.utils.DialogUtils;

public class LoginPresenter extends BasePresenter {
    /**
     * Field initializers run after the superclass constructor, so mTag from BasePresenter is
     * already set when the controller is built.
     */
    private LoginController loginManager = new LoginController(mTag);
    private LoginView loginView;

    public LoginPresenter(LoginView view){
        loginView = view;
    }

    @Override
    public void destroy() {
        // Nulling the controller is what turns the later entry points and the push registration in
        // onLoginSuccess into no-ops.
        if (loginManager != null) {
            loginManager.release();
            loginManager = null;
        }
    }

    /**
     * 账号密码登录
     * @param username 用户名
     * @param password 密码
     */
    public void onTeleLogin(String username, String password){
        if (loginManager != null) {
            loginManager.onTeleLogin(username, password, loginCallback);
        }
    }

    /**
     * QQ认证登录
     */
    public void onQQLogin(Activity activity){
        if (loginManager != null) {
            loginManager.onQQLogin(activity, loginCallback);
        }
    }

    public void onWXLogin(){
        if (loginManager != null) {
            loginManager.onWXRequestAuth(loginCallback);
        }
    }

    /**
     * 处理微信授权
     */
    public void onWXLogin(String code) {
        if (loginManager != null) {
            loginManager.onWXLogin(code, loginCallback);
        }
    }

    /**
     * QQ's result intent must be passed through here, or the login started by onQQLogin never gets
     * its outcome.
     */
    public void onQQActivityResult(int requestCode, int resultCode, Intent data){
        if (loginManager != null) {
            loginManager.onQQActivityResult(requestCode, resultCode, data);
        }
    }

    public void onLoginNoBind(){
        if (loginManager != null) {
            loginManager.onLoginNoBind(loginCallback);
        }
    }

    /**
     * The checks run in order, and the first failure shows its own toast and returns false. For
     * example, phone "138 0000" fails the space check with phone_has_space. A password that fails
     * checkPsd reports pwd_invalid even if it also contains a space, because the space check comes
     * last.
     */
    public boolean checkEffective(String phone, String password){
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.please_input_phone));
            return false;
        }
        if (phone.contains(" ")){
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.phone_has_space));
            return false;
        }
        if (!PhoneUtils.checkPhoneNum(phone)) {
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.phone_invalid));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.please_input_pwd));
            return false;
        }
        if (!PhoneUtils.checkPsd(password)){
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.pwd_invalid));
            return false;
        }
        if(password.contains(" ")){
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.pwd_has_space));
            return false;
        }
        return true;
    }

    /**
     * The controller reads this single instance at call time, so its references to loginView and
     * loginManager see their current values, including null after destroy.
     */
    private LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLoginFailed(String errorMsg) {
            if (loginView != null) {
                DialogUtils.closeLoadingDialog();
                loginView.onLoginFailed(errorMsg);
            }
        }

        @Override
        public void onLoginFailed(int errorMsgId) {
            if (loginView != null) {
                DialogUtils.closeLoadingDialog();
                ToastUtils.showToast(errorMsgId);
            }
        }

        @Override
        public void onGotoBindTele() {
            if (loginView != null) {
                DialogUtils.closeLoadingDialog();
                loginView.onGotoBindTele();
            }
        }

        @Override
        public void onUserCancel() {
            if (loginView != null) {
                DialogUtils.closeLoadingDialog();
                ToastUtils.showToast("取消授权");
            }
        }

        @Override
        public void onLoginSuccess(ResponseLoginEntity responseLoginEntity) {
            // Push registration runs before the base-info check and before the view is told of
            // success.
            if (loginManager != null) {
                loginManager.onRegisterPush();
            }
            // The result is computed even when the view is gone, and is passed on unchanged so the
            // view decides what onGotoBaseInfo does with it.
            int result = responseLoginEntity.onCheckUserBaseInfo();
            if (loginView != null) {
                loginView.onLoginSuccess();
                loginView.onGotoBaseInfo(result);
            }
        }

        @Override
        public void onLoginFailed() {
            if (loginView != null) {
                DialogUtils.closeLoadingDialog();
                ToastUtils.showToast(KKApplication.getApp().getString(R.string.login_failed));
            }
        }
    };
}
