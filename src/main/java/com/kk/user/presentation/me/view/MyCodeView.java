/*
 * Callbacks to show a loaded code, go to code verification, or refresh all items.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyCodeResponseEntity;

public interface MyCodeView {

    void goToMyCode(MyCodeResponseEntity data);
    void goToVerifyCode();
    void refreshAllItem();
}
