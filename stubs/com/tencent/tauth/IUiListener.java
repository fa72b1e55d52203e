/*
 * Callbacks for a finished, failed or cancelled Tencent request.
 */
package com.tencent.tauth;

/**
 * Stand-in for the QQ (Tencent) SDK's result listener (not served by Maven Central).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
