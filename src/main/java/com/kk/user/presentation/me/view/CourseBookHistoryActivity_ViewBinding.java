/*
 * Connects the three views annotated in CourseBookHistoryActivity to their layout ids and later
 * clears them again. The one-argument constructor searches the activity's whole window, and
 * findRequiredViewAsType fails when an id is missing or the view has a different type. unbind may
 * run only once: it drops the target, nulls each field, and a second call throws
 * IllegalStateException.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class CourseBookHistoryActivity_ViewBinding implements Unbinder {
    private CourseBookHistoryActivity target;

    @UiThread
    public CourseBookHistoryActivity_ViewBinding(CourseBookHistoryActivity target) {
        // The decor view is the root of the window, so ids anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseBookHistoryActivity_ViewBinding(CourseBookHistoryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.llBlank = Utils.findRequiredViewAsType(source, R.id.llBlank, "field 'llBlank'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseBookHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvBook = null;
        target.llBlank = null;
    }
}
