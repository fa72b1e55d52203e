/*
 * Finds the eight views of DiaLogInformationActivity, seven TextViews and one LinearLayout, by id
 * and assigns them to its fields; unbind nulls them again. Every lookup is required, so a layout
 * that lacks any of these ids, or holds a view of another type under one, makes the constructor
 * throw before the activity uses the fields.
 */
package com.kk.user.presentation.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class DiaLogInformationActivity_ViewBinding implements Unbinder {
    private DiaLogInformationActivity target;

    @UiThread
    public DiaLogInformationActivity_ViewBinding(DiaLogInformationActivity target) {
        // Searches from the decor view, which contains whatever content view the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiaLogInformationActivity_ViewBinding(DiaLogInformationActivity target, View source) {
        this.target = target;

        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
        target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mTvHeartRate'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTvTargetWeight'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
        target.mMyInfo = Utils.findRequiredViewAsType(source, R.id.my_info, "field 'mMyInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaLogInformationActivity target = this.target;
        // Calling unbind twice throws; the target reference is dropped before the fields are
        // nulled, so the binder no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.mTvBirth = null;
        target.mTvHeight = null;
        target.mTvHeartRate = null;
        target.mTvWeight = null;
        target.mTvTargetWeight = null;
        target.mBtnNext = null;
        target.mMyInfo = null;
    }
}
