/*
 * Signals only whether a sync upload succeeded or failed, and carries no data.
 */
package com.kk.user.presentation.equip.callback;

public interface SyncCallback {
    void onSuccess();

    void onFailed();
}
