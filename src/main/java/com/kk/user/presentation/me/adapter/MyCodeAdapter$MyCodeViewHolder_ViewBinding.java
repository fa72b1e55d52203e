/*
 * Looks up each view of an exchange-code row by its resource id and stores it in the matching
 * field of a MyCodeAdapter.MyCodeViewHolder, then clears those fields on unbind. The constructor
 * must run first. unbind works only once: it drops the held target before clearing, so a second
 * call finds no target and throws.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyCodeAdapter$MyCodeViewHolder_ViewBinding implements Unbinder {
        /**
         * The holder being filled. It is set in the constructor and nulled by unbind, so a null
         * value means the bindings are already cleared.
         */
        private MyCodeAdapter.MyCodeViewHolder target;

        @UiThread
        public MyCodeAdapter$MyCodeViewHolder_ViewBinding(MyCodeAdapter.MyCodeViewHolder target, View source) {
                this.target = target;

                // findRequiredViewAsType throws, naming the quoted field, when source lacks the id
                // or the view has another type. The row layout must therefore contain all eight
                // ids below.
                target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field \'tvCode\'", TextView.class);
                target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field \'tvUse\'", TextView.class);
                target.tvGiving = Utils.findRequiredViewAsType(source, R.id.tv_giving, "field \'tvGiving\'", TextView.class);
                target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field \'tvUsed\'", TextView.class);
                target.tvViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_view_detail, "field \'tvViewDetail\'", TextView.class);
                target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field \'tvEndTime\'", TextView.class);
                target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field \'llContent\'", LinearLayout.class);
                target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field \'llRoot\'", LinearLayout.class);
        }

        @CallSuper
        @Override
        public void unbind() {
                MyCodeAdapter.MyCodeViewHolder target = this.target;
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                // The target is detached before its fields are nulled, so a repeated unbind stops
                // at the check above instead of clearing twice.
                this.target = null;

                target.tvCode = null;
                target.tvUse = null;
                target.tvGiving = null;
                target.tvUsed = null;
                target.tvViewDetail = null;
                target.tvEndTime = null;
                target.llContent = null;
                target.llRoot = null;
        }
}
