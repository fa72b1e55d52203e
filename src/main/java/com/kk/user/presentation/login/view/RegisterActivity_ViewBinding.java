/*
 * Connects RegisterActivity's eight @BindView fields to the views with matching ids, found in the
 * window's decor view or in a given root view, and clears them again on unbind.
 * Utils.findRequiredViewAsType fails when an id is missing or holds another widget type, so the
 * layout must contain every listed id with the matching class.
 */
package com.kk.user.presentation.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the whole window as the search root, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    target.mTextGetSmsCode = Utils.findRequiredViewAsType(source, R.id.text_get_sms_code, "field 'mTextGetSmsCode'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mTvUserPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_privacy_protocol, "field 'mTvUserPrivacyProtocol'", TextView.class);
    target.mTvServiceProtocol = Utils.findRequiredViewAsType(source, R.id.tv_service_protocol, "field 'mTvServiceProtocol'", TextView.class);
    target.mBtRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'mBtRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding works once: the first call sets target to null, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the view references that the activity holds.
    target.mEdtPhone = null;
    target.mEdtPwd = null;
    target.mEdtSmsCode = null;
    target.mTextGetSmsCode = null;
    target.mCbAgree = null;
    target.mTvUserPrivacyProtocol = null;
    target.mTvServiceProtocol = null;
    target.mBtRegister = null;
  }
}
