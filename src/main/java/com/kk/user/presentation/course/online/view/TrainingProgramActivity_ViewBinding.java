/*
 * Looks up each view that TrainingProgramActivity marks with BindView in a source view by id and
 * assigns it to the matching field, failing at once if a required view is missing or has the wrong
 * type. unbind sets those same fields back to null. The one-argument constructor uses the activity
 * window's decor view as the source, so the content view must already be set.
 */
package com.kk.user.presentation.course.online.view;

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
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ProgramScrollView;

public class TrainingProgramActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; it is the guard that makes a second
     * unbind throw.
     */
    private TrainingProgramActivity target;

    @UiThread
    public TrainingProgramActivity_ViewBinding(TrainingProgramActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainingProgramActivity_ViewBinding(TrainingProgramActivity target, View source) {
        this.target = target;

        target.tvSportTopLeft = Utils.findRequiredViewAsType(source, R.id.sportTopLeft, "field 'tvSportTopLeft'", TextView.class);
        target.tvSportTopRight = Utils.findRequiredViewAsType(source, R.id.sportTopRight, "field 'tvSportTopRight'", TextView.class);
        target.ivProgramHot = Utils.findRequiredViewAsType(source, R.id.program_hot, "field 'ivProgramHot'", ImageView.class);
        target.llSportTitle = Utils.findRequiredViewAsType(source, R.id.sportTitle, "field 'llSportTitle'", LinearLayout.class);
        target.flProgramFrame = Utils.findRequiredViewAsType(source, R.id.program_frame, "field 'flProgramFrame'", FrameLayout.class);
        target.tvStartPractice = Utils.findRequiredViewAsType(source, R.id.tv_start_practice, "field 'tvStartPractice'", TextView.class);
        // lineLeft and lineRight are declared as plain View, so they are looked up without a type
        // check.
        target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
        target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
        target.rlCommentReport = Utils.findRequiredViewAsType(source, R.id.rl_comment_report, "field 'rlCommentReport'", RelativeLayout.class);
        target.rlTrainPlan = Utils.findRequiredViewAsType(source, R.id.rl_train_plan, "field 'rlTrainPlan'", RelativeLayout.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kk_toolbar, "field 'kkToolbar'", KKAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ProgramScrollView.class);
    }

    /**
     * Can run only once. Nulling every bound field stops the activity from holding on to the views
     * after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        TrainingProgramActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSportTopLeft = null;
        target.tvSportTopRight = null;
        target.ivProgramHot = null;
        target.llSportTitle = null;
        target.flProgramFrame = null;
        target.tvStartPractice = null;
        target.lineLeft = null;
        target.lineRight = null;
        target.rlCommentReport = null;
        target.rlTrainPlan = null;
        target.rlParent = null;
        target.kkToolbar = null;
        target.scrollView = null;
    }
}
