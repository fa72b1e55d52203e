/*
 * Receives the submit result of using a code, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface UseCodeView {

    void onUseCodeOk(SubmitEntity entity);
    void onGetDataError(String message);
}
