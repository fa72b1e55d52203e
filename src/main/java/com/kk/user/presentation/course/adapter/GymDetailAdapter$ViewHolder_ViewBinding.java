/*
 * Binds a coach row's avatar image, name text and clickable parent layout to the holder's fields
 * by id, throwing if any is missing or of another type. unbind sets those fields back to null and
 * clears the stored holder.
 */
package com.kk.user.presentation.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class GymDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GymDetailAdapter.ViewHolder target;

  @UiThread
  public GymDetailAdapter$ViewHolder_ViewBinding(GymDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvCoachAvatar = Utils.findRequiredViewAsType(source, R.id.iv_coach_avatar, "field 'mIvCoachAvatar'", ImageView.class);
    target.mTvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'mTvCoachName'", TextView.class);
    target.mLLParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLLParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymDetailAdapter.ViewHolder target = this.target;
    // The holder reference is dropped on the first call, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoachAvatar = null;
    target.mTvCoachName = null;
    target.mLLParent = null;
  }
}
