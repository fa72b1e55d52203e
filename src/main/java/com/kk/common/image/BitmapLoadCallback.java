/*
 * Receives the bitmap ImageLoader has just shown; BitmapCallback narrows it to preview loads.
 */
package com.kk.common.image;

import android.graphics.Bitmap;

/**
 * 图片加载完成的回调: called with the loaded bitmap, after it is shown, and only on success.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
