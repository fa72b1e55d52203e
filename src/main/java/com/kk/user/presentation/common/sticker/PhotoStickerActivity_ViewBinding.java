/*
 * Connects PhotoStickerActivity's two bound fields to the ViewPager and RecyclerView in its
 * layout. The one-argument constructor searches the window's decor view. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.kk.user.presentation.common.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PhotoStickerActivity_ViewBinding implements Unbinder {
    private PhotoStickerActivity target;

    @UiThread
    public PhotoStickerActivity_ViewBinding(PhotoStickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoStickerActivity_ViewBinding(PhotoStickerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // has another view type.
        target.mVpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mVpImages'", ViewPager.class);
        target.mRvStickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'mRvStickers'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoStickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind reach the exception above.
        this.target = null;

        target.mVpImages = null;
        target.mRvStickers = null;
    }
}
