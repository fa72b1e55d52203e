/*
 * Binds the privacy screen's two switches to the activity's fields by resource id and nulls them
 * on unbind. A missing id or a view that is not a CustomSwitchButton makes the lookup throw with
 * the field name.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Looks the views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.csbPrivacy = Utils.findRequiredViewAsType(source, R.id.csb_privacy, "field 'csbPrivacy'", CustomSwitchButton.class);
    target.csbSubscribe = Utils.findRequiredViewAsType(source, R.id.csb_subscribe, "field 'csbSubscribe'", CustomSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A repeated unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csbPrivacy = null;
    target.csbSubscribe = null;
  }
}
