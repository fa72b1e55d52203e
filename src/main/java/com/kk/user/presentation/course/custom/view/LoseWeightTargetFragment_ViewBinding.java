/*
 * Binds LoseWeightTargetFragment's radio group and next button from the inflated layout, each
 * looked up as a required view of its declared type. unbind clears both fields and the target, and
 * a repeated call throws IllegalStateException rather than clearing twice.
 */
package com.kk.user.presentation.course.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LoseWeightTargetFragment_ViewBinding implements Unbinder {
    private LoseWeightTargetFragment target;

    @UiThread
    public LoseWeightTargetFragment_ViewBinding(LoseWeightTargetFragment target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoseWeightTargetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mNext = null;
    }
}
