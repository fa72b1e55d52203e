/*
 * Sets StickerViewHolder.ivPic to the ImageView with id iv_pic in the item view; unbind sets it
 * back to null and throws if the bindings were already cleared.
 */
package com.kk.user.presentation.common.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PhotoStickerAdapter$StickerViewHolder_ViewBinding implements Unbinder {
    private PhotoStickerAdapter.StickerViewHolder target;

    @UiThread
    public PhotoStickerAdapter$StickerViewHolder_ViewBinding(PhotoStickerAdapter.StickerViewHolder target, View source) {
        this.target = target;

        // The item layout must contain iv_pic as an ImageView, or binding throws.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoStickerAdapter.StickerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
    }
}
