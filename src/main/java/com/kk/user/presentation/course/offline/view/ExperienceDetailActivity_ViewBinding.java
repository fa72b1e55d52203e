/*
 * Binds the detail page's views into ExperienceDetailActivity and wires a click on the tab icon to
 * onViewClicked; unbind undoes both and may run only once. The one-argument constructor uses the
 * window's decor view as the root, so the content view must be set first.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ExperienceDetailActivity_ViewBinding implements Unbinder {
    private ExperienceDetailActivity activity;
    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View classTabView;

    @UiThread
    public ExperienceDetailActivity_ViewBinding(ExperienceDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ExperienceDetailActivity_ViewBinding(final ExperienceDetailActivity activity, View source) {
        this.activity = activity;

        activity.llActiveDetail = Utils.findRequiredViewAsType(source, R.id.ll_active_detail, "field 'llActiveDetail'", LinearLayout.class);
        activity.tvAttend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tvAttend'", TextView.class);
        activity.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);

        // The view is fetched once as a plain View and then cast, so one lookup serves both the
        // field and the click wiring.
        View view = Utils.findRequiredView(source, R.id.class_tab_iv, "field 'mClassTabIv' and method 'onViewClicked'");
        activity.mClassTabIv = Utils.castView(view, R.id.class_tab_iv, "field 'mClassTabIv'", ImageView.class);
        this.classTabView = view;
        // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
        // handled, so rapid taps start only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceDetailActivity target = this.activity;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.llActiveDetail = null;
        target.tvAttend = null;
        target.rlParent = null;
        target.mClassTabIv = null;

        // Removing the listener means the view no longer keeps the activity reachable through it.
        classTabView.setOnClickListener(null);
        this.classTabView = null;
    }
}
