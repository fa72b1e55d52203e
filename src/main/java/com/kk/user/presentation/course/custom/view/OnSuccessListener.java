/*
 * Single no-argument callback that reports an operation succeeded.
 */
package com.kk.user.presentation.course.custom.view;

public interface OnSuccessListener {
    void onSuccess();
}
