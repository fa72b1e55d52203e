/*
 * Looks up the five views of MarkWeightActivity's layout and stores them in its fields, then nulls
 * them again on unbind. The one-argument constructor binds against the window's decor view, so it
 * must run after the content view is set or the required lookups fail.
 */
package com.kk.user.presentation.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MarkWeightActivity_ViewBinding implements Unbinder{

    private MarkWeightActivity target;

    @UiThread
    public MarkWeightActivity_ViewBinding(MarkWeightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarkWeightActivity_ViewBinding(MarkWeightActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing from source or the
        // view has another type.
        target.mIvMyAvatarClick = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar_click, "field 'mIvMyAvatarClick'", ImageView.class);
        target.mIvMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'mIvMyAvatar'", ImageView.class);
        target.mIvDeletePic = Utils.findRequiredViewAsType(source, R.id.iv_delete_pic, "field 'mIvDeletePic'", ImageView.class);
        target.mLlWeightSelect = Utils.findRequiredViewAsType(source, R.id.ll_weight_select, "field 'mLlWeightSelect'", LinearLayout.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkWeightActivity target = this.target;
        // Clearing target first makes a repeated unbind throw; the fields are then nulled so the
        // activity no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMyAvatarClick = null;
        target.mIvMyAvatar = null;
        target.mIvDeletePic = null;
        target.mLlWeightSelect = null;
        target.mBtnConfirm = null;
    }
}
