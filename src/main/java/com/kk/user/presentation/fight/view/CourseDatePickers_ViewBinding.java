/*
 * Butter Knife binding for CourseDatePickers: the constructor looks up both title views by id
 * under the source view and stores them in the target's fields, and unbind clears them.
 */
package com.kk.user.presentation.fight.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

/***
 * Description:戦课 - 约课排日期
 */
public class CourseDatePickers_ViewBinding implements Unbinder {
    private CourseDatePickers target;

    @UiThread
    public CourseDatePickers_ViewBinding(CourseDatePickers target) {
        // The picker itself serves as the source view, since its layout was inflated into it.
        this(target, target);
    }

    @UiThread
    public CourseDatePickers_ViewBinding(CourseDatePickers target, View source) {
        this.target = target;

        target.dateTitle1 = Utils.findRequiredViewAsType(source, R.id.date_title1, "field 'dateTitle1'", TextView.class);
        target.dateTitle2 = Utils.findRequiredViewAsType(source, R.id.date_title2, "field 'dateTitle2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDatePickers target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTitle1 = null;
        target.dateTitle2 = null;
    }
}
