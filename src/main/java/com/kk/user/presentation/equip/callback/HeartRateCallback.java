/*
 * Receives heart-rate history pages, each flagged for whether it is the first page, plus plain
 * success and failure signals for uploads.
 */
package com.kk.user.presentation.equip.callback;

import com.kk.user.presentation.equip.model.HeartRateEntity;

public interface HeartRateCallback {

    void getHeartListSuccess(boolean forceRefresh, HeartRateEntity response);

    void getHeartListFaild(String msg);

    void onSuccess();

    void onFailed();
}
