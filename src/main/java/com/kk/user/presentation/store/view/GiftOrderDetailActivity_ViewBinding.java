/*
 * Binds GiftOrderDetailActivity's layout views to its fields by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any root it is given. unbind works once only, because it drops the stored target
 * before clearing the fields.
 */
package com.kk.user.presentation.store.view;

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

public class GiftOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null means the bindings are already cleared.
     */
    private GiftOrderDetailActivity target;

    @UiThread
    public GiftOrderDetailActivity_ViewBinding(GiftOrderDetailActivity target) {
        // The decor view is the root of the activity's window, so every id in the content layout
        // can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftOrderDetailActivity_ViewBinding(GiftOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted field name goes into that error message, so it should match the real field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoneyDiscount = Utils.findRequiredViewAsType(source, R.id.tv_money_discount, "field 'tvMoneyDiscount'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvExchangeRightnow = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rightnow, "field 'tvExchangeRightnow'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvConfirmBuy = Utils.findRequiredViewAsType(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second unbind call fails at the check
        // above instead of running again.
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.ivGoods = null;
        target.tvTitle = null;
        target.tvMoneyDiscount = null;
        target.tvMoney = null;
        target.tvExchangeRightnow = null;
        target.tvGoodsPrice = null;
        target.tvConfirmBuy = null;
        target.rlParent = null;
    }
}
