/*
 * Connects BalanceExtractActivity's bound view fields to the views with matching ids, and clears
 * them again. The one-argument constructor takes the window's decor view as the search root and
 * passes it to the two-argument one, which looks up all sixteen ids and casts each view to the
 * field's type. unbind may run only once: it drops the target reference, then sets every field to
 * null so the activity no longer holds its views.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class BalanceExtractActivity_ViewBinding implements Unbinder {
  private BalanceExtractActivity target;

  @UiThread
  public BalanceExtractActivity_ViewBinding(BalanceExtractActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found from it once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceExtractActivity_ViewBinding(BalanceExtractActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the error, instead of leaving the field null.
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.llSelectBank = Utils.findRequiredViewAsType(source, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", ForbidEmojiEditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", ForbidEmojiEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivSelectContact = Utils.findRequiredViewAsType(source, R.id.iv_select_contact, "field 'ivSelectContact'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ForbidEmojiEditText.class);
    target.cbxExtractAll = Utils.findRequiredViewAsType(source, R.id.cbx_extract_all, "field 'cbxExtractAll'", CheckBox.class);
    target.llExtractAll = Utils.findRequiredViewAsType(source, R.id.ll_extract_all, "field 'llExtractAll'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.svBalanceExt = Utils.findRequiredViewAsType(source, R.id.sv_balance_ext, "field 'svBalanceExt'", ScrollView.class);
    target.ivSuccessPic = Utils.findRequiredViewAsType(source, R.id.iv_success_pic, "field 'ivSuccessPic'", ImageView.class);
    target.ivSuccessLabel = Utils.findRequiredViewAsType(source, R.id.iv_success_label, "field 'ivSuccessLabel'", TextView.class);
    target.tvCallServiceLine = Utils.findRequiredViewAsType(source, R.id.tv_call_service_line, "field 'tvCallServiceLine'", TextView.class);
    target.rlApplySuccessPanal = Utils.findRequiredViewAsType(source, R.id.rl_apply_success_panal, "field 'rlApplySuccessPanal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceExtractActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these references gone, the views can be collected even while the activity object is
    // still referenced.
    target.etBank = null;
    target.llSelectBank = null;
    target.etBankBranch = null;
    target.etCardId = null;
    target.etCardName = null;
    target.etPhone = null;
    target.ivSelectContact = null;
    target.etMoney = null;
    target.cbxExtractAll = null;
    target.llExtractAll = null;
    target.tvSubmit = null;
    target.svBalanceExt = null;
    target.ivSuccessPic = null;
    target.ivSuccessLabel = null;
    target.tvCallServiceLine = null;
    target.rlApplySuccessPanal = null;
  }
}
