/*
 * Receives the watch index entity on success, or a bare failure signal.
 */
package com.kk.user.presentation.equip.callback;

import com.kk.user.presentation.equip.model.WatchIndexEntity;

public interface WatchIndexCallback {

    void getIndexSuccess(WatchIndexEntity success);

    void getIndexFailed();
}
