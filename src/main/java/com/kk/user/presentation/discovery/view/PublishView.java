/*
 * Callbacks for publishing. File upload reports its result entity or a plain failure, and publish
 * reports the new uuid and topic url, or a failure message.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;

public interface PublishView {
    void onFileUploadOk(FileUploadResponseEntity httpResult);
    void onFileUploadFailed();
    void onPublishOk(String uuid, String topicUrl);
    void onPublishFailed(String message);
}
