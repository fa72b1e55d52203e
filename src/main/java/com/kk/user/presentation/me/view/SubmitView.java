/*
 * Generic submit outcome: a SubmitEntity on success or a message on failure.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface SubmitView {

    void onSubmitOk(SubmitEntity data);
    void onSubmitFailed(String message);

}
