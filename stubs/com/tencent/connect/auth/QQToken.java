package com.tencent.connect.auth;

/**
 * Stand-in for the QQ (Tencent) SDK's token (not served by Maven Central): the open id and access
 * token a sign-in gave.
 */
public class QQToken {
    public String openId;
    public String accessToken;
}
