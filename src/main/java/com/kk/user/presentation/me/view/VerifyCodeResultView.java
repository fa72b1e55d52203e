/*
 * Receives a verification response together with the code string that was verified.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;

public interface VerifyCodeResultView {

    void onVerifyCodeOk(VerifyCodeResponseEntity data, String code);
}
