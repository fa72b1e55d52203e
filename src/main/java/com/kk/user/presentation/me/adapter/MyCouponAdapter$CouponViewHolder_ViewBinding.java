/*
 * Looks up the seven views of a coupon row by resource id, stores them in the fields of a
 * MyCouponAdapter.CouponViewHolder, and clears them on unbind. The constructor throws, naming the
 * field, when a view is missing or of the wrong type. unbind may run once; a second call throws
 * because the target is already gone.
 */
package com.kk.user.presentation.me.adapter;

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

public class MyCouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
        /**
         * Holder whose fields are filled; null once unbind has run.
         */
        private MyCouponAdapter.CouponViewHolder target;

        @UiThread
        public MyCouponAdapter$CouponViewHolder_ViewBinding(MyCouponAdapter.CouponViewHolder target, View source) {
                this.target = target;

                target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field \'mTvCouponPrice\'", TextView.class);
                target.mTvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field \'mTvCouponContent\'", TextView.class);
                target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field \'mTvCouponName\'", TextView.class);
                target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field \'mTitleLayout\'", RelativeLayout.class);
                // ll_item is looked up as a RelativeLayout, so the row layout must declare that id
                // on a RelativeLayout or binding throws.
                target.mRLItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field \'mRLItem\'", RelativeLayout.class);
                target.mCouponOver = Utils.findRequiredViewAsType(source, R.id.iv_coupon_over, "field \'mCouponOver\'", ImageView.class);
                target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field \'mTipLayout\'", LinearLayout.class);
        }

        @CallSuper
        @Override
        public void unbind() {
                MyCouponAdapter.CouponViewHolder target = this.target;
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                // Detaching first turns any later unbind into an IllegalStateException instead of
                // a silent repeat.
                this.target = null;

                target.mTvCouponPrice = null;
                target.mTvCouponContent = null;
                target.mTvCouponName = null;
                target.mTitleLayout = null;
                target.mRLItem = null;
                target.mCouponOver = null;
                target.mTipLayout = null;
        }
}
