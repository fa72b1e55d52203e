/*
 * Receives the result of an equipment version check: the parsed entity on success, no details on
 * failure.
 */
package com.kk.user.presentation.equip.callback;

import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;

public interface CheckEquipVersionCallback {

    void checkSuccess(CheckEquipVersionEntity success);

    void checkFailure();
}
