/*
 * Reports an upload result: the uploaded picture list or the video entity on success, or an error
 * message on failure.
 */
package com.kk.user.core.listener;

import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;

import java.util.List;

/**
 * 上传图片或视频的结果
 */

public interface UploadCallback {

    void onUploadImagesOk(List<PictureUnitEntity> images);

    void onUploadVideoOk(TopicVideoEntity videoEntity);

    void onUploadFailed(String errorMsg);
}
