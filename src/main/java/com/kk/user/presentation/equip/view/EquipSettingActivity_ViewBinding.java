/*
 * Binds the nine @BindView fields of EquipSettingActivity to views looked up by id, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the root and passes
 * it to the two-argument constructor. That constructor finds each view under the root and casts it
 * to the field's type. unbind runs once per binding: it nulls target before clearing the fields,
 * so a second call throws.
 */
package com.kk.user.presentation.equip.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;

public class EquipSettingActivity_ViewBinding implements Unbinder {
  private EquipSettingActivity target;

  @UiThread
  public EquipSettingActivity_ViewBinding(EquipSettingActivity target) {
    // Uses the whole window as the search root, so each view id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipSettingActivity_ViewBinding(EquipSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that message.
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    target.ivQuestionLight = Utils.findRequiredViewAsType(source, R.id.iv_question_light, "field 'ivQuestionLight'", ImageView.class);
    target.csbLight = Utils.findRequiredViewAsType(source, R.id.csb_light, "field 'csbLight'", CustomSwitchButton.class);
    target.csbScreen = Utils.findRequiredViewAsType(source, R.id.csb_screen, "field 'csbScreen'", CustomSwitchButton.class);
    target.m4Version = Utils.findRequiredViewAsType(source, R.id.m4Version, "field 'm4Version'", TextView.class);
    target.dfuVersion = Utils.findRequiredViewAsType(source, R.id.dfuVersion, "field 'dfuVersion'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'deviceId'", TextView.class);
    target.macAddress = Utils.findRequiredViewAsType(source, R.id.macAddress, "field 'macAddress'", TextView.class);
    target.tvUnbindDevice = Utils.findRequiredViewAsType(source, R.id.tv_unbind_device, "field 'tvUnbindDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipSettingActivity target = this.target;
    // A second call finds target already null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.tvLight = null;
    target.ivQuestionLight = null;
    target.csbLight = null;
    target.csbScreen = null;
    target.m4Version = null;
    target.dfuVersion = null;
    target.deviceId = null;
    target.macAddress = null;
    target.tvUnbindDevice = null;
  }
}
