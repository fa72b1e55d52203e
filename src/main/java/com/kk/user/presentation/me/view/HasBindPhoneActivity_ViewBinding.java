/*
 * Binds the number label and the change-phone button of HasBindPhoneActivity by resource id and
 * nulls them on unbind. A second unbind throws.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class HasBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Null after unbind marks the bindings as cleared.
   */
  private HasBindPhoneActivity target;

  @UiThread
  public HasBindPhoneActivity_ViewBinding(HasBindPhoneActivity target) {
    // The views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasBindPhoneActivity_ViewBinding(HasBindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist as a TextView, naming the field if it does not.
    target.tvTele = Utils.findRequiredViewAsType(source, R.id.tv_tele, "field 'tvTele'", TextView.class);
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasBindPhoneActivity target = this.target;
    // Stops a repeated unbind before it touches the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTele = null;
    target.tvChangePhone = null;
  }
}
