/*
 * Connects the radio fragment's three view fields under the given root view and sets them back to
 * null in unbind. Each lookup fails with an exception if its id is missing or has a different view
 * type.
 */
package com.kk.user.presentation.course.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ImprovePartRadioFragment_ViewBinding implements Unbinder {
    private ImprovePartRadioFragment target;

    @UiThread
    public ImprovePartRadioFragment_ViewBinding(ImprovePartRadioFragment target, View source) {
        this.target = target;

        target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RelativeLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImprovePartRadioFragment target = this.target;
        // Calling unbind again throws IllegalStateException because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its views.
        target.mRlBody = null;
        target.mRadioGroup = null;
        target.mNext = null;
    }
}
