/*
 * Connects SwitchVoiceActivity's two radio buttons and radio group to the views with ids
 * rb_sex_male, rb_sex_female and rg_sex, and clears them in unbind. The one-argument constructor
 * searches the activity window's decor view. Each lookup fails with a message naming the field
 * when the view is missing or of the wrong type.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class SwitchVoiceActivity_ViewBinding implements Unbinder {
  private SwitchVoiceActivity target;

  @UiThread
  public SwitchVoiceActivity_ViewBinding(SwitchVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchVoiceActivity_ViewBinding(SwitchVoiceActivity target, View source) {
    this.target = target;

    target.rbSexMale = Utils.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'rbSexMale'", RadioButton.class);
    target.rbSexFemale = Utils.findRequiredViewAsType(source, R.id.rb_sex_female, "field 'rbSexFemale'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binder drops its target before clearing the fields, so any later unbind call finds null
    // and throws IllegalStateException.
    SwitchVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSexMale = null;
    target.rbSexFemale = null;
    target.rgSex = null;
  }
}
