package com.kk.common.image;

/**
 * 预览图加载完成的回调: called with the loaded bitmap, after it is shown, and only on success.
 */
public interface BitmapCallback extends BitmapLoadCallback {
}
