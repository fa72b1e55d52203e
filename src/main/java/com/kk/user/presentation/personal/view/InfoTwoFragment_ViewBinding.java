/*
 * Binds InfoTwoFragment's layout by wiring its radio group and next button from a given root view,
 * and releases both again through unbind.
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

public class InfoTwoFragment_ViewBinding implements Unbinder {
    private InfoTwoFragment target;

    @UiThread
    public InfoTwoFragment_ViewBinding(InfoTwoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is absent from
        // source or the view has another type.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoTwoFragment target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mBtnNext = null;
    }
}
