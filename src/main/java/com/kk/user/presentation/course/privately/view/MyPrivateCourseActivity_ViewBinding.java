/*
 * Binds the five views of the my-private-courses screen into fields of MyPrivateCourseActivity and
 * clears them on unbind, following ButterKnife's Unbinder contract. Every lookup is required, so a
 * missing id or wrong view class fails at once with the field name in the message. The
 * one-argument constructor searches the window decor view, so the activity's layout must already
 * be set.
 */
package com.kk.user.presentation.course.privately.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyPrivateCourseActivity_ViewBinding implements Unbinder {
    private MyPrivateCourseActivity target;

    @UiThread
    public MyPrivateCourseActivity_ViewBinding(MyPrivateCourseActivity target) {
        // Delegates to the two-argument constructor with the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPrivateCourseActivity_ViewBinding(MyPrivateCourseActivity target, View source) {
        this.target = target;

        target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'mPullRefresh'", KKPullToRefreshView.class);
        target.mTvBookPrivate = Utils.findRequiredViewAsType(source, R.id.tv_book_private, "field 'mTvBookPrivate'", TextView.class);
        target.mTvRechargePrivate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_private, "field 'mTvRechargePrivate'", TextView.class);
        target.mLlHaveCourse = Utils.findRequiredViewAsType(source, R.id.ll_have_course, "field 'mLlHaveCourse'", LinearLayout.class);
        target.mTvNoCourseRecharge = Utils.findRequiredViewAsType(source, R.id.tv_no_course_recharge, "field 'mTvNoCourseRecharge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPrivateCourseActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullRefresh = null;
        target.mTvBookPrivate = null;
        target.mTvRechargePrivate = null;
        target.mLlHaveCourse = null;
        target.mTvNoCourseRecharge = null;
    }
}
