/*
 * Reports a run upload result, returning the request code as a decimal string on both success and
 * failure.
 */
package com.kk.user.presentation.equip.callback;

import com.kk.user.presentation.equip.model.UploadRunDataEntity;

public interface RunDataUploadCallback {
    void onRunDataUploadSuccess(UploadRunDataEntity data, String requestCode);

    void onRunDataUploadFailed(String requestCode);
}
