/*
 * Callbacks that start or reset the SMS-code countdown and report a successful submit.
 */
package com.kk.user.presentation.login.view;

public interface RegisterView {

    void startTimer();

    void resetTimer();

    void onModifySuccess();

}
