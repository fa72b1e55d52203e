/*
 * Receives a loaded bank list response, or an error message on failure.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.BankListResponseEntity;

public interface BankListView {

    void onGetedBankList(BankListResponseEntity data);
    void onGetDataError(String message);
}
