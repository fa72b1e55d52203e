/*
 * The getter is named getSubmit rather than isSubmit. submit defaults to false, so a missing flag
 * reads as not taken, and uid and psd are then null.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseResponse;

/**
 * Answer to binding a phone (or skipping it) after a third-party sign-in: submit with the account
 * (uid, psd) to log in with.
 */
public class ResponseBindTeleEntity extends BaseResponse {
    public boolean submit;
    public String uid;
    public String psd;

    public boolean getSubmit() { return submit; }
    public String getUid() { return uid; }
    public String getPsd() { return psd; }
}
