/*
 * Callback that receives a single int code to act on.
 */
package com.kk.user.presentation.kkmain.view;

public interface ActivityResultCallback {

    void startActivityResult(int code);
}
