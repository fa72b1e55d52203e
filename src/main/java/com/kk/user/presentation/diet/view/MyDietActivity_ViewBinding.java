/*
 * Connects MyDietActivity's view fields to the views in its layout, and later disconnects them. A
 * constructor looks up each view by resource id under a root view and assigns it straight into the
 * activity's package-visible fields. unbind sets those same fields back to null and drops the
 * reference to the activity. Construction must come before unbind, and unbind may succeed only
 * once per instance.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.KCalendar;

public class MyDietActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until unbind, and its
     * null value is what marks the bindings as cleared.
     */
    private MyDietActivity target;

    @UiThread
    public MyDietActivity_ViewBinding(MyDietActivity target) {
        // Uses the window's decor view as the search root, so an id anywhere in the activity's
        // window hierarchy can be found; the content view must already be set for the lookups to
        // succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDietActivity_ViewBinding(MyDietActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another class, makes the call throw
        // with the quoted field description in its message, so the layout must contain all
        // nineteen ids.
        target.mTvShouldEat = Utils.findRequiredViewAsType(source, R.id.tv_should_eat, "field 'mTvShouldEat'", TextView.class);
        target.mTvAlreadyEat = Utils.findRequiredViewAsType(source, R.id.tv_already_eat, "field 'mTvAlreadyEat'", TextView.class);
        target.mLlAlreadyEat = Utils.findRequiredViewAsType(source, R.id.ll_already_eat, "field 'mLlAlreadyEat'", LinearLayout.class);
        target.mTvCanEat = Utils.findRequiredViewAsType(source, R.id.tv_can_eat, "field 'mTvCanEat'", TextView.class);
        target.mTvActualCal = Utils.findRequiredViewAsType(source, R.id.tv_actual_cal, "field 'mTvActualCal'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mLlCommentPanal = Utils.findRequiredViewAsType(source, R.id.ll_comment_panal, "field 'mLlCommentPanal'", LinearLayout.class);
        target.mTvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'mTvReportTitle'", TextView.class);
        target.mTvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'mTvView'", TextView.class);
        target.mRlDietReport = Utils.findRequiredViewAsType(source, R.id.rl_diet_report, "field 'mRlDietReport'", RelativeLayout.class);
        target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
        target.mTvReselect = Utils.findRequiredViewAsType(source, R.id.tv_reselect, "field 'mTvReselect'", TextView.class);
        target.mRlDietPlan = Utils.findRequiredViewAsType(source, R.id.rl_diet_plan, "field 'mRlDietPlan'", RelativeLayout.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mLlNoRecordPanel = Utils.findRequiredViewAsType(source, R.id.ll_no_record_panel, "field 'mLlNoRecordPanel'", LinearLayout.class);
        target.mKcalendar = Utils.findRequiredViewAsType(source, R.id.kcalendar, "field 'mKcalendar'", KCalendar.class);
        // Kept as a plain View, so no class check is made for this id.
        target.mViewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'mViewBlank'");
        target.mFlCalendar = Utils.findRequiredViewAsType(source, R.id.fl_calendar, "field 'mFlCalendar'", FrameLayout.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDietActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference releases the activity from this binder; the local copy is still
        // used for the field resets below.
        this.target = null;

        // Nulling every view field stops the activity from keeping the old view tree reachable
        // after unbind.
        target.mTvShouldEat = null;
        target.mTvAlreadyEat = null;
        target.mLlAlreadyEat = null;
        target.mTvCanEat = null;
        target.mTvActualCal = null;
        target.mTvComment = null;
        target.mLlCommentPanal = null;
        target.mTvReportTitle = null;
        target.mTvView = null;
        target.mRlDietReport = null;
        target.mTvPlanName = null;
        target.mTvReselect = null;
        target.mRlDietPlan = null;
        target.mLlContainer = null;
        target.mLlNoRecordPanel = null;
        target.mKcalendar = null;
        target.mViewBlank = null;
        target.mFlCalendar = null;
        target.mRlContent = null;
    }
}
