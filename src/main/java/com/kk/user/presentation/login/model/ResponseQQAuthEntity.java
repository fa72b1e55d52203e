/*
 * Carries QQ's authorization result as plain strings; expires_in stays a String, so any arithmetic
 * on it needs a parse first.
 */
package com.kk.user.presentation.login.model;

/**
 * What QQ's authorization returns: the open id and the access token with its lifetime.
 */
public class ResponseQQAuthEntity {
    public String openid;
    public String access_token;
    public String expires_in;

    public String getOpenid() { return openid; }
    public String getAccess_token() { return access_token; }
    public String getExpires_in() { return expires_in; }
}
