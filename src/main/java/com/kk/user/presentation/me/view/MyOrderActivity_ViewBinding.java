/*
 * Binds MyOrderActivity's annotated fields to views in its layout and sends clicks on the two tab
 * layouts to onViewClicked. The constructor fills every field, failing if a required view is
 * missing or has the wrong type. unbind clears the fields and both click listeners, and it may run
 * only once per binding.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    /**
     * Kept so unbind can detach the order tab's click listener.
     */
    private View orderLayout;

    private View cardLayout;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Binding against the window's decor view searches the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        target.mMyOrderView = Utils.findRequiredView(source, R.id.my_order_view, "field 'mMyOrderView'");
        // The tab layout is both a bound field and a click source, so it is looked up once and
        // then cast to LinearLayout.
        View view1 = Utils.findRequiredView(source, R.id.my_order_ly, "field 'mMyOrderLy' and method 'onViewClicked'");
        target.mMyOrderLy = Utils.castView(view1, R.id.my_order_ly, "field 'mMyOrderLy'", LinearLayout.class);
        orderLayout = view1;
        // Both tab listeners forward to the same onViewClicked, which tells the tabs apart by view
        // id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        target.mMyCardView = Utils.findRequiredView(source, R.id.my_card_view, "field 'mMyCardView'");
        View view2 = Utils.findRequiredView(source, R.id.my_card_ly, "field 'mMyCardLy' and method 'onViewClicked'");
        target.mMyCardLy = Utils.castView(view2, R.id.my_card_ly, "field 'mMyCardLy'", LinearLayout.class);
        cardLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mMyOrderFramelayout = Utils.findRequiredViewAsType(source, R.id.my_order_framelayout, "field 'mMyOrderFramelayout'", FrameLayout.class);

        target.mMyOrderTv = Utils.findRequiredViewAsType(source, R.id.my_order_tv, "field 'mMyOrderTv'", TextView.class);

        target.mMyCardTv = Utils.findRequiredViewAsType(source, R.id.my_card_tv, "field 'mMyCardTv'", TextView.class);
    }

    /**
     * Subclasses that override this must call it as well.
     */
    @CallSuper
    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second call finds target already null and throws, which catches double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyOrderView = null;
        target.mMyOrderLy = null;
        target.mMyCardView = null;
        target.mMyCardLy = null;
        target.mMyOrderFramelayout = null;
        target.mMyOrderTv = null;
        target.mMyCardTv = null;
        // Removing the listeners drops their reference to the activity.
        orderLayout.setOnClickListener(null);
        orderLayout = null;
        cardLayout.setOnClickListener(null);
        cardLayout = null;
    }
}
