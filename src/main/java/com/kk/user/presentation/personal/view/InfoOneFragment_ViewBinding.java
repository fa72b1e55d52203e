/*
 * Finds the nickname EditText, the Next TextView and the CircularImage avatar for InfoOneFragment
 * inside the given fragment view and assigns them to its fields; unbind nulls them again. A
 * missing id or a view of the wrong type makes the constructor throw.
 */
package com.kk.user.presentation.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CircularImage;

public class InfoOneFragment_ViewBinding implements Unbinder {
    private InfoOneFragment target;

    @UiThread
    public InfoOneFragment_ViewBinding(InfoOneFragment target, View source) {
        this.target = target;

        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircularImage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoOneFragment target = this.target;
        // A second unbind throws; the target is released before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNickname = null;
        target.mBtnNext = null;
        target.mIvHead = null;
    }
}
