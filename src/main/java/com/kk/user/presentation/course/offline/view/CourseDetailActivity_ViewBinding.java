/*
 * Binds the course detail screen's views from a root view into the activity's fields, and releases
 * them again. Each field is looked up by its layout id and cast to the type the field needs. The
 * one-argument constructor uses the window's decor view as that root. unbind may be called only
 * once after construction: it drops the activity reference first, then nulls every field it
 * filled, so the activity no longer holds any of these views.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.carous.CarouselBanner;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private CourseDetailActivity target;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Because the decor view is the root, the activity's content must already be set, or every
        // required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with that id or the view is not of
        // the given class, and the quoted field name goes into that error message. A layout change
        // that drops any of these ids therefore fails here, when the screen opens.
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'cbBanner'", CarouselBanner.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.my_gridView, "field 'gridView'", NoScrollGridView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.tvGym = Utils.findRequiredViewAsType(source, R.id.tv_gym, "field 'tvGym'", TextView.class);
        target.llGym = Utils.findRequiredViewAsType(source, R.id.ll_gym, "field 'llGym'", LinearLayout.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvViewMap = Utils.findRequiredViewAsType(source, R.id.tv_view_map, "field 'tvViewMap'", TextView.class);
        target.tvViewGymDetail = Utils.findRequiredViewAsType(source, R.id.tv_view_gym_detail, "field 'tvViewGymDetail'", TextView.class);
        target.tvGoCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_go_course_code, "field 'tvGoCourseCode'", TextView.class);
        target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
        target.tvBuyCode = Utils.findRequiredViewAsType(source, R.id.tv_buy_code, "field 'tvBuyCode'", TextView.class);
        target.tvBuyRightNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_right_now, "field 'tvBuyRightNow'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
        target.mTvViewAllMap = Utils.findRequiredViewAsType(source, R.id.tv_view_all_map, "field 'mTvViewAllMap'", TextView.class);
        // These two are bound as plain View, so any view type in the layout fits them.
        target.mGridViewBottomLine = Utils.findRequiredView(source, R.id.grid_view_bottom_line, "field 'mGridViewBottomLine'");
        target.mGridViewTopLine = Utils.findRequiredView(source, R.id.grid_view_top_line, "field 'mGridViewTopLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind ends here, since the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, making this the marker that the check above reads.
        this.target = null;

        target.cbBanner = null;
        target.tvPrice = null;
        target.gridView = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvGym = null;
        target.llGym = null;
        target.tvDistance = null;
        target.tvViewMap = null;
        target.tvViewGymDetail = null;
        target.tvGoCourseCode = null;
        target.llImages = null;
        target.tvBuyCode = null;
        target.tvBuyRightNow = null;
        target.llBottom = null;
        target.llParent = null;
        target.mTvViewAllMap = null;
        target.mGridViewBottomLine = null;
        target.mGridViewTopLine = null;
    }
}
