package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ (Tencent) SDK's user profile request (not served by Maven Central). There is
 * no QQ server here: the request reports an error.
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        // Always fails at once; the SDK queries QQ.
        listener.onError(new UiError("QQ is not reachable"));
    }
}
