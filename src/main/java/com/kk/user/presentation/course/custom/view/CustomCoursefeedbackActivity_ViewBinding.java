/*
 * Connects the activity's ten @BindView fields to the matching views under a root view, and sets
 * those fields back to null again in unbind. The constructors look up each id one by one and
 * assign the result straight into the target's package-visible fields.
 */
package com.kk.user.presentation.course.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.HorizontalScaleScrollView;

public class CustomCoursefeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, where it is set to null; a second unbind call then
     * fails.
     */
    private CustomCoursefeedbackActivity target;

    @UiThread
    public CustomCoursefeedbackActivity_ViewBinding(CustomCoursefeedbackActivity target) {
        // For an activity, the window's decor view is used as the root in which every id is
        // searched for.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomCoursefeedbackActivity_ViewBinding(CustomCoursefeedbackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type. The quoted field name is used only in that error message.
        target.mCouseBack = Utils.findRequiredViewAsType(source, R.id.couse_back, "field 'mCouseBack'", LinearLayout.class);
        target.mFeedbackNoChange = Utils.findRequiredViewAsType(source, R.id.feedbackNoChange, "field 'mFeedbackNoChange'", RelativeLayout.class);
        target.mFeedbackPrompt = Utils.findRequiredViewAsType(source, R.id.feedback_prompt, "field 'mFeedbackPrompt'", TextView.class);
        target.mFeedbackShow = Utils.findRequiredViewAsType(source, R.id.feedback_show, "field 'mFeedbackShow'", TextView.class);
        target.mScaleviewWeight = Utils.findRequiredViewAsType(source, R.id.scaleview_weight, "field 'mScaleviewWeight'", HorizontalScaleScrollView.class);
        target.mFeedbackChange = Utils.findRequiredViewAsType(source, R.id.feedbackChange, "field 'mFeedbackChange'", RelativeLayout.class);
        target.mTvStartPractice = Utils.findRequiredViewAsType(source, R.id.tv_start_practice, "field 'mTvStartPractice'", TextView.class);
        target.mStartTraining = Utils.findRequiredViewAsType(source, R.id.startTraining, "field 'mStartTraining'", FrameLayout.class);
        target.mFeedbackNoChangeIv = Utils.findRequiredViewAsType(source, R.id.feedbackNoChangeIv, "field 'mFeedbackNoChangeIv'", ImageView.class);
        target.mFeedbackChangeIv = Utils.findRequiredViewAsType(source, R.id.feedbackChangeIv, "field 'mFeedbackChangeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomCoursefeedbackActivity target = this.target;
        // A repeated unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binding no longer holds the
        // activity once unbind returns.
        this.target = null;

        // Each view field is set to null so the activity no longer references its views after
        // unbinding.
        target.mCouseBack = null;
        target.mFeedbackNoChange = null;
        target.mFeedbackPrompt = null;
        target.mFeedbackShow = null;
        target.mScaleviewWeight = null;
        target.mFeedbackChange = null;
        target.mTvStartPractice = null;
        target.mStartTraining = null;
        target.mFeedbackNoChangeIv = null;
        target.mFeedbackChangeIv = null;
    }
}
