/*
 * Fills the three view fields of a MySportsHealthAdpter.MyOrderViewHolder from an inflated row,
 * and empties them again on unbind. ButterKnife.bind in the holder's constructor creates this
 * binding. unbind may be called only once, and the holder's fields are null after it.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MySportsHealthAdpter$MyOrderViewHolder_ViewBinding implements Unbinder {
  private MySportsHealthAdpter.MyOrderViewHolder target;

  @UiThread
  public MySportsHealthAdpter$MyOrderViewHolder_ViewBinding(MySportsHealthAdpter.MyOrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the message names the field. The row layout must contain all three ids.
    target.item_sports_name = Utils.findRequiredViewAsType(source, R.id.item_sports_name, "field 'item_sports_name'", TextView.class);
    target.item_sports_time = Utils.findRequiredViewAsType(source, R.id.item_sports_time, "field 'item_sports_time'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySportsHealthAdpter.MyOrderViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind reaches this check
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_sports_name = null;
    target.item_sports_time = null;
    target.ll_root = null;
  }
}
