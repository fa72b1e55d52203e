/*
 * Exposes only QQ's ret code from the user info answer.
 */
package com.kk.user.presentation.login.model;

/**
 * QQ's user info answer; ret 100030 asks for a new authorization.
 */
public class ResponseQQUserInfoEntity {
    public int ret;

    public int getRet() { return ret; }
}
