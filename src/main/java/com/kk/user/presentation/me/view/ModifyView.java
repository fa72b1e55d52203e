/*
 * Two no-argument callbacks signal whether a modify request succeeded or failed.
 */
package com.kk.user.presentation.me.view;

public interface ModifyView {

    void modifySuccess();
    void modifyFaild();

}
