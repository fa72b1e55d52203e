/*
 * Extends the basic login callback with bind-phone, failure by message or by type, and user
 * cancel.
 */
package com.kk.user.core.listener;

public interface LoginCallback extends LoginCallback2 {
    /**
     * 跳转到绑定手机号
     */
    void onGotoBindTele();
    /**
     * 登录失败
     */
    void onLoginFailed(String msg);

    /**
     * 登录失败
     */
    void onLoginFailed(int curType);

    /**
     * 用户取消登录
     */
    void onUserCancel();

}
