/*
 * Callbacks for gift exchange history: a loading message, a record page with a refresh flag, or
 * failure.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;

public interface GiftHistoryView {
    void showLoadingDialog(String msg);
    void getGiftHistorySuccess(boolean refresh, ResponseGiftExchangeRecordEntity exchangeRecordEntities);
    void getGiftHistoryFaild();
}
