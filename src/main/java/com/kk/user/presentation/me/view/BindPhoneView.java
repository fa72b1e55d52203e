/*
 * Callbacks reporting success or failure of confirm-code requests and of phone binding.
 */
package com.kk.user.presentation.me.view;

public interface BindPhoneView {

    void getConfirmCodeSuccess();
    void getConfirmCodeFaild();
    void bindPhoneSuccess();
    void bindPhoneFaild();

}
