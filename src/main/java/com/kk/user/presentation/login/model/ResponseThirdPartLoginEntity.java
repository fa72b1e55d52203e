/*
 * Tells the caller how a WeChat or QQ sign-in goes on: log in with uid and psd, or bind a phone
 * first. The two flags are separate fields and nothing here keeps them exclusive.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseResponse;

/**
 * Answer to a WeChat or QQ sign-in: submit with the account (uid, psd) to log in with, or
 * teleregister when a phone must be bound first.
 */
public class ResponseThirdPartLoginEntity extends BaseResponse {
    public boolean submit;
    public boolean teleregister;
    public String uid;
    public String psd;

    public boolean getSubmit() { return submit; }
    public boolean getTeleregister() { return teleregister; }
    public String getUid() { return uid; }
    public String getPsd() { return psd; }
}
