/*
 * Basic login result callback: success carries the login response entity; failure carries nothing.
 */
package com.kk.user.core.listener;

import com.kk.user.presentation.login.model.ResponseLoginEntity;

/**
 * 登录的回调
 */
public interface LoginCallback2 {

    /**
     * 登录成功
     */
    void onLoginSuccess(ResponseLoginEntity loginEntity);

    void onLoginFailed();

}
