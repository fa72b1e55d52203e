/*
 * Binds InfoThreeFragment's radio group and Next TextView from the fragment view, throwing if
 * either id is missing or holds another type, and nulls both fields on unbind.
 */
package com.kk.user.presentation.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class InfoThreeFragment_ViewBinding implements Unbinder {
    private InfoThreeFragment target;

    @UiThread
    public InfoThreeFragment_ViewBinding(InfoThreeFragment target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoThreeFragment target = this.target;
        // A repeated unbind throws; the target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mBtnNext = null;
    }
}
