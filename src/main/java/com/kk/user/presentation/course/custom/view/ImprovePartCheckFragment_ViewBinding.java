/*
 * Connects the fragment's two view fields under the given root view and sets them back to null in
 * unbind. The fragment has no window, so only the source-view constructor exists.
 */
package com.kk.user.presentation.course.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ImprovePartCheckFragment_ViewBinding implements Unbinder {
    private ImprovePartCheckFragment target;

    @UiThread
    public ImprovePartCheckFragment_ViewBinding(ImprovePartCheckFragment target, View source) {
        this.target = target;

        target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RelativeLayout.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImprovePartCheckFragment target = this.target;
        // A second unbind throws IllegalStateException because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlBody = null;
        target.mNext = null;
    }
}
