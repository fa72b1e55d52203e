/*
 * Receives order lists and account entry lists; order failure carries no argument, while account
 * failure carries a message string.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyAccountEntity;
import com.kk.user.presentation.me.model.MyAccountOrderEntity;

import java.util.List;

public interface MyAccountView {

    void onGetOrderDataOk(List<MyAccountOrderEntity> message);
    void onGetOrderDataFailed();
    void onGetAccountDataOk(List<MyAccountEntity> entity);
    void onGetAccountDataFailed(String message);
}
