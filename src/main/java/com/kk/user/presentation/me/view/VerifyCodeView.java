/*
 * Receives a loaded code, a verification response paired with the verified code string, or an
 * error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;

public interface VerifyCodeView {

    void onGetedCodeOk(MyCodeResponseEntity data);
    void onVerifyCodeOk(VerifyCodeResponseEntity data, String code);
    void onGetDataError(String message);
}
