/*
 * Receives loaded invite information, or an error message on failure.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.InviteInfoEntity;

public interface InviteInfoView {

    void onGetInviteInfoOk(InviteInfoEntity data);
    void onGetDataError(String message);
}
