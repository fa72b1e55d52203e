/*
 * Binds BuyInsuranceActivity's six @BindView fields to their views and releases them in unbind().
 * Lookups search the activity's decor view unless another source view is given. Each lookup
 * throws, naming the field, when its id is missing or the view has another type. unbind() refuses
 * a second call.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class BuyInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind(); a null here is what makes a repeat call throw.
   */
  private BuyInsuranceActivity target;

  @UiThread
  public BuyInsuranceActivity_ViewBinding(BuyInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyInsuranceActivity_ViewBinding(BuyInsuranceActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // The view must be a CheckBox because the activity calls setChecked on it and sets an
    // OnCheckedChangeListener.
    target.cbxInsurence = Utils.findRequiredViewAsType(source, R.id.cbx_insurence, "field 'cbxInsurence'", CheckBox.class);
    target.tvInsurenceRule = Utils.findRequiredViewAsType(source, R.id.tv_insurence_rule, "field 'tvInsurenceRule'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyInsuranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etIdCard = null;
    target.cbxInsurence = null;
    target.tvInsurenceRule = null;
    target.tvSubmit = null;
  }
}
