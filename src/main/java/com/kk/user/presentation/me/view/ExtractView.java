/*
 * Receives the submit result of an extract request, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface ExtractView {

    void onSubmitExtractOk(SubmitEntity data);
    void onGetDataError(String message);
}
