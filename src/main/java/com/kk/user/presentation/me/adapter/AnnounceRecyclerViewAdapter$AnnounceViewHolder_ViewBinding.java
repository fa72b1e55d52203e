/*
 * Wires the six views of an announcement row into the matching fields of AnnounceViewHolder and
 * later releases them. The constructor looks up each view by id inside the row and type-checks it.
 * It keeps the holder so that unbind can null exactly those fields, and unbind may run only once
 * after construction.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.RatioLayout;

public class AnnounceRecyclerViewAdapter$AnnounceViewHolder_ViewBinding implements Unbinder {
  private AnnounceRecyclerViewAdapter.AnnounceViewHolder target;

  @UiThread
  public AnnounceRecyclerViewAdapter$AnnounceViewHolder_ViewBinding(
      AnnounceRecyclerViewAdapter.AnnounceViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes the constructor
    // fail, and the quoted field name appears in the failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RatioLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceRecyclerViewAdapter.AnnounceViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer reaches the
    // holder.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.ivPic = null;
    target.rlPic = null;
    target.tvDesc = null;
    target.llRoot = null;
  }
}
