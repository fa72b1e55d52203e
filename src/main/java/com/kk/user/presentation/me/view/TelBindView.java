/*
 * Reports whether a phone is bound (with its number), a failed bind query, and the logout outcome.
 */
package com.kk.user.presentation.me.view;

public interface TelBindView {
    void HasBindTel(String phone);
    void NoBindTel();
    void logoutSuccess();
    void logoutFaild();
    void QueryTelBindFail();
}
