/*
 * Callbacks through which the sticker list presenter delivers the loaded stickers or a failure
 * message.
 */
package com.kk.user.presentation.common.sticker.view;

import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;

/**
 * 贴图页面数据
 */

public interface StickerListView {

    void onGetPhotoStickerOk(PhotoStickerResponseEntity response);

    void onGetPhotoStickerFailed(String message);
}
