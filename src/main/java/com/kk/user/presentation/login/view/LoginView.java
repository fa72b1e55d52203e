/*
 * Callbacks that report a login outcome or name the next screen to open.
 */
package com.kk.user.presentation.login.view;

public interface LoginView {
    void onLoginSuccess();

    void onLoginFailed(String msg);

    void onGotoBaseInfo(int uploadPortraitRequired);

    void onGotoBindTele();

}
