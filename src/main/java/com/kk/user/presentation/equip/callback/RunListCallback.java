/*
 * Receives pages of run records, flagged true for the first page, or a failure message.
 */
package com.kk.user.presentation.equip.callback;

import com.kk.user.presentation.equip.model.RunListEntity;

public interface RunListCallback {
    void onRefreshRunList(boolean forceRefresh, RunListEntity response);

    void onRefreshFaild(String msg);
}
