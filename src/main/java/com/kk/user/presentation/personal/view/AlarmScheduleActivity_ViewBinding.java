/*
 * Connects AlarmScheduleActivity to its layout by finding three ExpandableView and TextView pairs
 * (weight, diet, drink) and storing them in the activity's fields, then nulls those fields again
 * on unbind. All lookups happen in the constructor, so the fields are usable only after it returns
 * and until unbind runs.
 */
package com.kk.user.presentation.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ExpandableView;

public class AlarmScheduleActivity_ViewBinding implements Unbinder {
    private AlarmScheduleActivity target;

    @UiThread
    public AlarmScheduleActivity_ViewBinding(AlarmScheduleActivity target) {
        // With no view given, lookups search the window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmScheduleActivity_ViewBinding(AlarmScheduleActivity target, View source) {
        this.target = target;

        target.mEvWeightAlarm = Utils.findRequiredViewAsType(source, R.id.ev_weight_alarm, "field 'mEvWeightAlarm'", ExpandableView.class);
        target.mTvWeightLabel = Utils.findRequiredViewAsType(source, R.id.tv_weight_label, "field 'mTvWeightLabel'", TextView.class);
        target.mEvDietAlarm = Utils.findRequiredViewAsType(source, R.id.ev_diet_alarm, "field 'mEvDietAlarm'", ExpandableView.class);
        target.mTvDietLabel = Utils.findRequiredViewAsType(source, R.id.tv_diet_label, "field 'mTvDietLabel'", TextView.class);
        target.mEvDrinkAlarm = Utils.findRequiredViewAsType(source, R.id.ev_drink_alarm, "field 'mEvDrinkAlarm'", ExpandableView.class);
        target.mTvDrinkLabel = Utils.findRequiredViewAsType(source, R.id.tv_drink_label, "field 'mTvDrinkLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmScheduleActivity target = this.target;
        // A second unbind fails at once instead of quietly succeeding; target is cleared before
        // the fields so the binder stops referencing the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEvWeightAlarm = null;
        target.mTvWeightLabel = null;
        target.mEvDietAlarm = null;
        target.mTvDietLabel = null;
        target.mEvDrinkAlarm = null;
        target.mTvDrinkLabel = null;
    }
}
