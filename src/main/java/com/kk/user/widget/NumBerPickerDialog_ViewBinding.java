/*
 * Wires a NumBerPickerDialog's close icon, CustomerWheelView and confirm text to the views with
 * matching ids under a root view the caller supplies, then clears those three fields on unbind.
 * There is no window-based constructor, so the caller must pass the root.
 */
package com.kk.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class NumBerPickerDialog_ViewBinding implements Unbinder {
  private NumBerPickerDialog target;

  @UiThread
  public NumBerPickerDialog_ViewBinding(NumBerPickerDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mNumberPicker'", CustomerWheelView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumBerPickerDialog target = this.target;
    // Unbinding twice fails here, since target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mNumberPicker = null;
    target.mTvConfirm = null;
  }
}
