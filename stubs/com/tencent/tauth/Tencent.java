/*
 * Sign-in and share report onError at once instead of opening QQ as the real SDK does; tokens are
 * only stored, and expiresIn is dropped.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ (Tencent) SDK's entry point (not served by Maven Central). There is no QQ
 * app here: sign-in and share report an error to the listener and never succeed.
 */
public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Nothing was started, so no result is ever handed back. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        noQq(listener);
    }

    public void reAuth(Activity activity, String scope, IUiListener listener) {
        noQq(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noQq(listener);
    }

    public void releaseResource() {
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public String getOpenId() {
        return token.openId;
    }

    public String getAccessToken() {
        return token.accessToken;
    }

    public QQToken getQQToken() {
        return token;
    }

    private static void noQq(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError("QQ is not installed"));
        }
    }
}
