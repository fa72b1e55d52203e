/*
 * Wires an EssenceViewHolder's three view fields to the matching children of its row view by id,
 * and clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails in the constructor. unbind can succeed only once, because a second call finds the
 * target already null and throws.
 */
package com.kk.user.presentation.discovery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class EssenceAdapter$EssenceViewHolder_ViewBinding implements Unbinder {
  private EssenceAdapter.EssenceViewHolder target;

  @UiThread
  public EssenceAdapter$EssenceViewHolder_ViewBinding(EssenceAdapter.EssenceViewHolder target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssenceAdapter.EssenceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivPic = null;
    target.tvTitle = null;
  }
}
