/*
 * Binds BuyCourseCodeActivity's @BindView fields to views found by id and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches under any given root. If a view is missing or has the wrong type,
 * findRequiredViewAsType throws, and the message names the field. unbind nulls every bound field
 * and may run only once.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.FlowLayout;

public class BuyCourseCodeActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private BuyCourseCodeActivity target;

  @UiThread
  public BuyCourseCodeActivity_ViewBinding(BuyCourseCodeActivity target) {
    // The decor view holds the activity's content, so this form works only after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseCodeActivity_ViewBinding(BuyCourseCodeActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type. For example, tv_combo must be a TextView, or
    // binding fails.
    target.ivCodePic = Utils.findRequiredViewAsType(source, R.id.iv_code_pic, "field 'ivCodePic'", ImageView.class);
    target.tvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tvCodeName'", TextView.class);
    target.tvCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_code_price, "field 'tvCodePrice'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
    target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", Button.class);
    target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
    target.rlBuyAmountPanal = Utils.findRequiredViewAsType(source, R.id.rl_buy_amount_panal, "field 'rlBuyAmountPanal'", RelativeLayout.class);
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvQaTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_title, "field 'tvQaTitle'", TextView.class);
    target.tvQaText = Utils.findRequiredViewAsType(source, R.id.tv_qa_text, "field 'tvQaText'", TextView.class);
    target.tvConfirmBuy = Utils.findRequiredViewAsType(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
    target.llBuyMustKnow = Utils.findRequiredViewAsType(source, R.id.ll_buy_must_know, "field 'llBuyMustKnow'", LinearLayout.class);
    target.flTopHint = Utils.findRequiredViewAsType(source, R.id.fl_top_hint, "field 'flTopHint'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseCodeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.ivCodePic = null;
    target.tvCodeName = null;
    target.tvCodePrice = null;
    target.btAdd = null;
    target.btSub = null;
    target.tvBuyAmount = null;
    target.rlBuyAmountPanal = null;
    target.tvCombo = null;
    target.tvQaTitle = null;
    target.tvQaText = null;
    target.tvConfirmBuy = null;
    target.llParent = null;
    target.llBuyMustKnow = null;
    target.flTopHint = null;
  }
}
