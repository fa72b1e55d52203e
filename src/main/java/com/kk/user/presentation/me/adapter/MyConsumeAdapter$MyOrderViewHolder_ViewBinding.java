/*
 * Finds the five views of a consumption row by resource id, assigns them to a
 * MyConsumeAdapter.MyOrderViewHolder, and clears them again on unbind. A missing or wrongly typed
 * view makes the constructor throw with the field name. unbind works once and throws on a second
 * call.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyConsumeAdapter$MyOrderViewHolder_ViewBinding implements Unbinder {
        /**
         * Holder being filled; nulled by unbind to mark the bindings as cleared.
         */
        private MyConsumeAdapter.MyOrderViewHolder target;

        @UiThread
        public MyConsumeAdapter$MyOrderViewHolder_ViewBinding(MyConsumeAdapter.MyOrderViewHolder target, View source) {
                this.target = target;

                // Each lookup throws if source lacks the id or holds a view of another type, so
                // item_my_consume must contain all five.
                target.mConsumeName = Utils.findRequiredViewAsType(source, R.id.consume_name, "field \'mConsumeName\'", TextView.class);
                target.mConsumePics = Utils.findRequiredViewAsType(source, R.id.consume_pics, "field \'mConsumePics\'", TextView.class);
                target.mConsumePic = Utils.findRequiredViewAsType(source, R.id.consume_pic, "field \'mConsumePic\'", ImageView.class);
                target.mConsumeData = Utils.findRequiredViewAsType(source, R.id.consume_data, "field \'mConsumeData\'", TextView.class);
                target.mIvRightBlack = Utils.findRequiredViewAsType(source, R.id.iv_right_black, "field \'mIvRightBlack\'", ImageView.class);
        }

        @CallSuper
        @Override
        public void unbind() {
                MyConsumeAdapter.MyOrderViewHolder target = this.target;
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                // Detaching before clearing makes a second unbind fail at the check above.
                this.target = null;

                target.mConsumeName = null;
                target.mConsumePics = null;
                target.mConsumePic = null;
                target.mConsumeData = null;
                target.mIvRightBlack = null;
        }
}
