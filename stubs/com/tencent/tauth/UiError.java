/*
 * Keeps only a message, with no error code.
 */
package com.tencent.tauth;

/**
 * Stand-in for the QQ (Tencent) SDK's error (not served by Maven Central). The app reads the
 * message as field b.
 */
public class UiError {
    public final String b;

    public UiError(String message) {
        b = message;
    }
}
