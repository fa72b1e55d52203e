/*
 * Assigns EditCircleCommentActivity's four view fields from its layout and nulls them again in
 * unbind(), which throws if called a second time.
 */
package com.kk.user.presentation.discovery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class EditCircleCommentActivity_ViewBinding implements Unbinder {
  private EditCircleCommentActivity target;

  @UiThread
  public EditCircleCommentActivity_ViewBinding(EditCircleCommentActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's content
    // must already be set for the views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCircleCommentActivity_ViewBinding(EditCircleCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing, or,
    // for the AsType calls, if the view has another class.
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCircleCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBlank = null;
    target.etComment = null;
    target.tvSend = null;
    target.llRoot = null;
  }
}
