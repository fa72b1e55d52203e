/*
 * Wires the booking screen's views into its fields and its click handling. The constructor looks
 * up each view by id in a source view and stores it on the target. Three clickable views also get
 * a debouncing click listener, and all three forward to the target's single onViewClicked handler.
 * unbind reverses all of this. The binding keeps the target and the three clickable views as
 * shared state, so unbind may run only after construction and only once.
 */
package com.kk.user.presentation.fight.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MakeAnAppointmentWithFightClass_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private MakeAnAppointmentWithFightClass target;

    /**
     * Kept only so unbind can detach the click listener; the target's own field for the same view
     * is nulled separately.
     */
    private View fightCitySelectView;
    private View fightCourseSelectView;
    private View fightCourseBtnView;

    @UiThread
    public MakeAnAppointmentWithFightClass_ViewBinding(MakeAnAppointmentWithFightClass target) {
        // Binds against the window's decor view, so every id must be found somewhere in the
        // activity's whole view tree, and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeAnAppointmentWithFightClass_ViewBinding(final MakeAnAppointmentWithFightClass target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source or the view is not of the given type, so a
        // layout change that drops or retypes one of these views fails here, at bind time, not
        // later as a null field.
        target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_city_recyclerView, "field 'mCityRecyclerView'", RecyclerView.class);
        target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_course_recyclerView, "field 'mCourseRecyclerView'", RecyclerView.class);
        target.mCitySelect = Utils.findRequiredViewAsType(source, R.id.m_city_select, "field 'mCitySelect'", LinearLayout.class);
        target.courseDatePickers = Utils.findRequiredViewAsType(source, R.id.courseDatePickers, "field 'courseDatePickers'", CourseDatePickers.class);
        target.fightCityTitle = Utils.findRequiredViewAsType(source, R.id.fight_city_title, "field 'fightCityTitle'", TextView.class);
        // Looked up untyped first because the same view is both cast into a field and given a
        // listener; the message names both uses so a failure reports them.
        view = Utils.findRequiredView(source, R.id.fight_city_select, "field 'fightCitySelect' and method 'onViewClicked'");
        target.fightCitySelect = Utils.castView(view, R.id.fight_city_select, "field 'fightCitySelect'", LinearLayout.class);
        fightCitySelectView = view;
        // Debouncing drops a rapid second tap that arrives before the first is handled, rather
        // than calling onViewClicked twice. All three listeners call the same method with the
        // clicked view, so the target tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.fightCourseTitle = Utils.findRequiredViewAsType(source, R.id.fight_course_title, "field 'fightCourseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fight_course_select, "field 'fightCourseSelect' and method 'onViewClicked'");
        target.fightCourseSelect = Utils.castView(view, R.id.fight_course_select, "field 'fightCourseSelect'", LinearLayout.class);
        fightCourseSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.defultRelativeLayout = Utils.findRequiredViewAsType(source, R.id.defult_relativeLayout, "field 'defultRelativeLayout'", LinearLayout.class);
        target.noCourseRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_course_relativeLayout, "field 'noCourseRelativeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fight_course_btn, "field 'fightCourseBtn' and method 'onViewClicked'");
        target.fightCourseBtn = Utils.castView(view, R.id.fight_course_btn, "field 'fightCourseBtn'", Button.class);
        fightCourseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeAnAppointmentWithFightClass target = this.target;
        if (target == null) {
            // A second unbind fails fast instead of silently clearing fields that are already
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind hits the check above.
        this.target = null;

        target.mCityRecyclerView = null;
        target.mCourseRecyclerView = null;
        target.mCitySelect = null;
        target.courseDatePickers = null;
        target.fightCityTitle = null;
        target.fightCitySelect = null;
        target.fightCourseTitle = null;
        target.fightCourseSelect = null;
        target.defultRelativeLayout = null;
        target.noCourseRelativeLayout = null;
        target.fightCourseBtn = null;

        // Removing the listeners releases the anonymous listeners, which capture target, so the
        // views no longer keep the activity reachable through them.
        fightCitySelectView.setOnClickListener(null);
        fightCitySelectView = null;
        fightCourseSelectView.setOnClickListener(null);
        fightCourseSelectView = null;
        fightCourseBtnView.setOnClickListener(null);
        fightCourseBtnView = null;
    }
}
