/*
 * Loads a remote image into an ImageView through Glide, using one drawable as both the placeholder
 * and the error image.
 */
package com.kk.user.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kk.user.R;

/**
 * 图片加载工具类
 */
public class ImageLoadUtils {

    /**
     * 加载普通图片
     */
    public static void loadNormal(Context context, String url, int errorId, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // An errorId of -1 selects the transparent shape. An empty URL shows that drawable
            // directly, without starting Glide.
            imageView.setImageResource(errorId == -1 ? R.drawable.bg_transparent_shape : errorId);
            return;
        }
        // SOURCE caches the original download on disk, and fitCenter scales the image to fit
        // inside the view.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter().placeholder(errorId == -1 ? R.drawable.bg_transparent_shape : errorId)
                .error(errorId == -1 ? R.drawable.bg_transparent_shape : errorId)
                .into(imageView);
    }
}
