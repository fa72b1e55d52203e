/*
 * Binds the two views of FoodLibraryActivity's toolbar holder, the bowl image and the count text,
 * from the inflated view it is given, and nulls them on unbind. A lookup throws if an id is
 * missing or the view has the wrong type.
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

public class FoodLibraryActivity$ViewHolder_ViewBinding implements Unbinder {
  private FoodLibraryActivity.ViewHolder target;

  @UiThread
  public FoodLibraryActivity$ViewHolder_ViewBinding(FoodLibraryActivity.ViewHolder target, View source) {
    this.target = target;

    target.mRightBowl = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mRightBowl'", ImageView.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodLibraryActivity.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightBowl = null;
    target.mTvMessageCount = null;
  }
}
