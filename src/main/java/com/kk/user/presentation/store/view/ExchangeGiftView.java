/*
 * Callbacks for exchanging a gift: show a loading message, then report success.
 */
package com.kk.user.presentation.store.view;

public interface ExchangeGiftView {
    void showLoadingView(String msg);

    void exchangeGiftSuccess();
}
