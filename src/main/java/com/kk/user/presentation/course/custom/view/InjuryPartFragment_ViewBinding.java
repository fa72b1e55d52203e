/*
 * Binds InjuryPartFragment's five annotated view fields to views in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id as a required view of the stated
 * type. unbind nulls every field and the target, so a second call throws IllegalStateException.
 */
package com.kk.user.presentation.course.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class InjuryPartFragment_ViewBinding implements Unbinder {
    private InjuryPartFragment target;

    @UiThread
    public InjuryPartFragment_ViewBinding(InjuryPartFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is absent or has
        // another type.
        target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
        target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RelativeLayout.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
        target.mPageBg = Utils.findRequiredViewAsType(source, R.id.page_bg, "field 'mPageBg'", RelativeLayout.class);
        target.mCheckNo = Utils.findRequiredViewAsType(source, R.id.check_no, "field 'mCheckNo'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InjuryPartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBody = null;
        target.mRlBody = null;
        target.mNext = null;
        target.mPageBg = null;
        target.mCheckNo = null;
    }
}
