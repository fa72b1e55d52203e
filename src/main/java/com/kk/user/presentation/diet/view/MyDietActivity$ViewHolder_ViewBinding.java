/*
 * Binds the three title-bar views of the diet screen's ViewHolder and later releases them. The
 * constructor looks up each required view by id in the inflated source view and assigns it to the
 * holder's matching field; unbind nulls those fields and may run only once.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyDietActivity$ViewHolder_ViewBinding implements Unbinder {
  private MyDietActivity.ViewHolder viewHolder;

  @UiThread
  public MyDietActivity$ViewHolder_ViewBinding(MyDietActivity.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    viewHolder.mIvPreMonth = Utils.findRequiredViewAsType(source, R.id.iv_pre_month, "field 'mIvPreMonth'", ImageView.class);
    viewHolder.mIvNextMonth = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'mIvNextMonth'", ImageView.class);
    viewHolder.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCurrentMonth'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyDietActivity.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before its fields are cleared, so a second unbind hits the
    // null check above and throws.
    this.viewHolder = null;

    viewHolder.mIvPreMonth = null;
    viewHolder.mIvNextMonth = null;
    viewHolder.mTvCurrentMonth = null;
  }
}
