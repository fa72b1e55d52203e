/*
 * Fills the inviter page's view fields by id under a root view, which is the activity's decor view
 * for the one-argument constructor, and unbind sets the fields back to null.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class InviterIdActivity_ViewBinding implements Unbinder {
  private InviterIdActivity target;

  @UiThread
  public InviterIdActivity_ViewBinding(InviterIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviterIdActivity_ViewBinding(InviterIdActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing view or a wrong type throws, and the quoted
    // field name goes into the message.
    target.ivInviter = Utils.findRequiredViewAsType(source, R.id.iv_inviter, "field 'ivInviter'", ImageView.class);
    target.inviterId = Utils.findRequiredViewAsType(source, R.id.inviter_id, "field 'inviterId'", TextView.class);
    // The input box is bound as ForbidEmojiEditText, so the layout's view with this id must be of
    // that type.
    target.etInviterId = Utils.findRequiredViewAsType(source, R.id.et_inviter_id, "field 'etInviterId'", ForbidEmojiEditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.inviter = Utils.findRequiredViewAsType(source, R.id.inviter, "field 'inviter'", TextView.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    target.ivInviterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_inviter_avatar, "field 'ivInviterAvatar'", ImageView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvConfirmUse = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use, "field 'tvConfirmUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviterIdActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInviter = null;
    target.inviterId = null;
    target.etInviterId = null;
    target.tvVerify = null;
    target.inviter = null;
    target.tvInviter = null;
    target.ivInviterAvatar = null;
    target.tvDiscountPrice = null;
    target.tvConfirmUse = null;
  }
}
