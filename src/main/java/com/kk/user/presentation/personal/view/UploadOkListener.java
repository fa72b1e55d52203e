/*
 * A single no-argument callback for an implementer to signal a finished upload.
 */
package com.kk.user.presentation.personal.view;

public interface UploadOkListener {
    void uploadOK();
}
