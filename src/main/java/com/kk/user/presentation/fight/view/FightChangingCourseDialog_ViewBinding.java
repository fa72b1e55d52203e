/*
 * Butter Knife binding for FightChangingCourseDialog. The constructor finds all ten views by id
 * under the source view and stores them in the dialog's fields. It also wires both clickable rows
 * to onViewClicked through debouncing listeners. It keeps the two row views so unbind can detach
 * their listeners after clearing the dialog's fields, and a second unbind throws.
 */
package com.kk.user.presentation.fight.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class FightChangingCourseDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private FightChangingCourseDialog target;

    /**
     * The row views are kept here because unbind nulls the dialog's fields before removing the
     * listeners.
     */
    private View yeahOnclikView;
    private View noOnclikView;

    @UiThread
    public FightChangingCourseDialog_ViewBinding(FightChangingCourseDialog target) {
        // Views are looked up under the window's decor view, which holds the layout set in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FightChangingCourseDialog_ViewBinding(final FightChangingCourseDialog target, View source) {
        this.target = target;

        // This one local is reused for both rows: it is bound to a field, then given a click
        // listener.
        View view;
        target.changinTitle = Utils.findRequiredViewAsType(source, R.id.changin_title, "field 'changinTitle'", TextView.class);
        target.changinName = Utils.findRequiredViewAsType(source, R.id.changin_name, "field 'changinName'", TextView.class);
        target.changinCourseName = Utils.findRequiredViewAsType(source, R.id.changin_course_name, "field 'changinCourseName'", TextView.class);
        target.changinDate = Utils.findRequiredViewAsType(source, R.id.changin_date, "field 'changinDate'", TextView.class);
        target.changinMind = Utils.findRequiredViewAsType(source, R.id.changin_mind, "field 'changinMind'", TextView.class);
        target.changinDetails = Utils.findRequiredViewAsType(source, R.id.changin_details, "field 'changinDetails'", TextView.class);
        target.changinYeah = Utils.findRequiredViewAsType(source, R.id.changin_yeah, "field 'changinYeah'", TextView.class);
        // findRequiredView fails with the quoted description if the id is missing from the layout;
        // castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.changin_yeah_onclik, "field 'changinYeahOnclik' and method 'onViewClicked'");
        target.changinYeahOnclik = Utils.castView(view, R.id.changin_yeah_onclik, "field 'changinYeahOnclik'", LinearLayout.class);
        yeahOnclikView = view;
        // The debouncing listener ignores extra clicks that arrive before the current one is
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.changinNo = Utils.findRequiredViewAsType(source, R.id.changin_no, "field 'changinNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.changin_no_onclik, "field 'changinNoOnclik' and method 'onViewClicked'");
        target.changinNoOnclik = Utils.castView(view, R.id.changin_no_onclik, "field 'changinNoOnclik'", LinearLayout.class);
        noOnclikView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        FightChangingCourseDialog target = this.target;
        // Refuses a second unbind, since the target and row views are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changinTitle = null;
        target.changinName = null;
        target.changinCourseName = null;
        target.changinDate = null;
        target.changinMind = null;
        target.changinDetails = null;
        target.changinYeah = null;
        target.changinYeahOnclik = null;
        target.changinNo = null;
        target.changinNoOnclik = null;

        // Removing the listeners drops the references to the dialog that the anonymous click
        // handlers hold.
        yeahOnclikView.setOnClickListener(null);
        yeahOnclikView = null;
        noOnclikView.setOnClickListener(null);
        noOnclikView = null;
    }
}
