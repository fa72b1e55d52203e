/*
 * Finds the single checkbox of a comment tag cell by id and stores it in the holder, throwing if
 * the layout lacks it or it is not a CheckBox. unbind sets the field back to null and clears the
 * holder reference, and a second call throws IllegalStateException.
 */
package com.kk.user.presentation.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CommentTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentTagAdapter.ViewHolder target;

  @UiThread
  public CommentTagAdapter$ViewHolder_ViewBinding(CommentTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCbContent = Utils.findRequiredViewAsType(source, R.id.cb_content, "field 'mCbContent'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbContent = null;
  }
}
