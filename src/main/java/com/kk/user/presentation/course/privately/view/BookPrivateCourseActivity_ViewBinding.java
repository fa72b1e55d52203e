/*
 * Binds the booking screen's views into fields of BookPrivateCourseActivity and clears them again,
 * following ButterKnife's Unbinder contract. The one-argument constructor looks views up from the
 * window's decor view, so the activity's content must already be set; the two-argument constructor
 * accepts any root view. Every lookup is required, so a missing id or a view of the wrong class
 * fails at bind time, with the quoted field name in the message. unbind may run only once: it
 * nulls the target first, so a second call throws.
 */
package com.kk.user.presentation.course.privately.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ChoosePrivateMessageItem;

public class BookPrivateCourseActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null marks the bindings as cleared.
     */
    private BookPrivateCourseActivity target;

    @UiThread
    public BookPrivateCourseActivity_ViewBinding(BookPrivateCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookPrivateCourseActivity_ViewBinding(BookPrivateCourseActivity target, View source) {
        this.target = target;

        // The city, gym and date selector rows all use the same custom widget class.
        target.mLayoutChooseCity = Utils.findRequiredViewAsType(source, R.id.layout_choose_city, "field 'mLayoutChooseCity'", ChoosePrivateMessageItem.class);
        target.mLayoutChooseGym = Utils.findRequiredViewAsType(source, R.id.layout_choose_gym, "field 'mLayoutChooseGym'", ChoosePrivateMessageItem.class);
        target.mLayoutChooseDate = Utils.findRequiredViewAsType(source, R.id.layout_choose_date, "field 'mLayoutChooseDate'", ChoosePrivateMessageItem.class);
        target.mTvNewPrivateCourse = Utils.findRequiredViewAsType(source, R.id.tv_new_private_course, "field 'mTvNewPrivateCourse'", TextView.class);
        target.mTvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'mTvNoCourse'", TextView.class);
        target.mLLHaveCourse = Utils.findRequiredViewAsType(source, R.id.ll_have_course, "field 'mLLHaveCourse'", LinearLayout.class);
        target.mRlLookGymDetail = Utils.findRequiredViewAsType(source, R.id.rl_look_gym_detail, "field 'mRlLookGymDetail'", RelativeLayout.class);
        target.mIvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIvIntroduce'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookPrivateCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a repeated unbind hits the guard above
        // instead of touching the activity again.
        this.target = null;

        target.mLayoutChooseCity = null;
        target.mLayoutChooseGym = null;
        target.mLayoutChooseDate = null;
        target.mTvNewPrivateCourse = null;
        target.mTvNoCourse = null;
        target.mLLHaveCourse = null;
        target.mRlLookGymDetail = null;
        target.mIvIntroduce = null;
    }
}
