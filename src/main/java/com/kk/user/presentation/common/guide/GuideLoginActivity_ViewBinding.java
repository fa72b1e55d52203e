/*
 * Assigns GuideLoginActivity's two text buttons and its login layout from a view tree by id and
 * type, and nulls them on unbind. The lookups are required, so each id must exist in the searched
 * view with the expected class. The single-argument constructor searches the activity window's
 * decor view.
 */
package com.kk.user.presentation.common.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class GuideLoginActivity_ViewBinding implements Unbinder {
    private GuideLoginActivity target;

    @UiThread
    public GuideLoginActivity_ViewBinding(GuideLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideLoginActivity_ViewBinding(GuideLoginActivity target, View source) {
        this.target = target;

        target.mTvLoginWeChat = Utils.findRequiredViewAsType(source, R.id.tv_login_we_chat, "field 'mTvLoginWeChat'", TextView.class);
        target.mTvLoginOther = Utils.findRequiredViewAsType(source, R.id.tv_login_other, "field 'mTvLoginOther'", TextView.class);
        target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideLoginActivity target = this.target;
        // Unbinding twice throws, since the first call set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLoginWeChat = null;
        target.mTvLoginOther = null;
        target.mLlLogin = null;
    }
}
