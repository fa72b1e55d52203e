/*
 * Callback for a successful upload; it passes no result.
 */
package com.kk.user.presentation.course.custom.view;

public interface OnUploadListener {
    void onUpLoadSuccess();
}
