/*
 * Butter Knife view binding for MyPracticeActivity. It fills the activity's swipe list field from
 * the view tree, and clears it again when unbind is called.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

public class MyPracticeActivity_ViewBinding implements Unbinder {
    private MyPracticeActivity target;

    @UiThread
    public MyPracticeActivity_ViewBinding(MyPracticeActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPracticeActivity_ViewBinding(MyPracticeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if mListView is missing or is not a SwipeMenuListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", SwipeMenuListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPracticeActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
