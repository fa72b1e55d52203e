/*
 * Connects VerifyExchangeCodeActivity's seven view fields, from the label and intro image to the
 * code field and next-step text, to views found by id, and sets each back to null in unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup fails with a
 * message naming the field if its view is missing or has another type, so the layout must contain
 * all seven ids.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class VerifyExchangeCodeActivity_ViewBinding implements Unbinder {
  private VerifyExchangeCodeActivity target;

  @UiThread
  public VerifyExchangeCodeActivity_ViewBinding(VerifyExchangeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyExchangeCodeActivity_ViewBinding(VerifyExchangeCodeActivity target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivViewIntro = Utils.findRequiredViewAsType(source, R.id.iv_view_intro, "field 'ivViewIntro'", ImageView.class);
    target.etExchangeCode = Utils.findRequiredViewAsType(source, R.id.et_exchange_code, "field 'etExchangeCode'", ForbidEmojiEditText.class);
    target.tvVerifiedInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_verified_info1, "field 'tvVerifiedInfo1'", TextView.class);
    target.tvVerifiedInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_verified_info3, "field 'tvVerifiedInfo3'", TextView.class);
    target.tvVerifiedInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_verified_info2, "field 'tvVerifiedInfo2'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyExchangeCodeActivity target = this.target;
    // Once cleared, the binder throws IllegalStateException, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind stops at the check above and never
    // touches the activity again.
    this.target = null;

    target.tvLabel = null;
    target.ivViewIntro = null;
    target.etExchangeCode = null;
    target.tvVerifiedInfo1 = null;
    target.tvVerifiedInfo3 = null;
    target.tvVerifiedInfo2 = null;
    target.tvNextStep = null;
  }
}
