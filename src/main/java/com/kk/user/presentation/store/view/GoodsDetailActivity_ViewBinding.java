/*
 * Binds GoodsDetailActivity's layout views, including the banner and the countdown view, to its
 * fields by id, and nulls them on unbind. The one-argument constructor searches the window's decor
 * view; the other constructor searches a given root view. A second unbind throws, because the
 * target reference is cleared on the first.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.RushBuyCountDownTimerView;
import com.kk.user.widget.carous.CarouselBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as released.
     */
    private GoodsDetailActivity target;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // The decor view is the root of the activity's window, so it contains every view of the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        // The lookup throws if R.id.banner is missing or is not a CarouselBanner. The quoted field
        // name appears in that error.
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'cbBanner'", CarouselBanner.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The view under rv_time_count must be a RushBuyCountDownTimerView, or binding fails here
        // when the activity starts.
        target.rvTimeCount = Utils.findRequiredViewAsType(source, R.id.rv_time_count, "field 'rvTimeCount'", RushBuyCountDownTimerView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind call fail at the check above.
        this.target = null;

        target.cbBanner = null;
        target.tvBuy = null;
        target.rlParent = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.rvTimeCount = null;
        target.tvDiscountPrice = null;
        target.llTitle = null;
        target.llDescription = null;
    }
}
