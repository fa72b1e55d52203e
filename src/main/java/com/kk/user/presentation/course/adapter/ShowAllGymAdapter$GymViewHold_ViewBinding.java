/*
 * Looks up a gym row's name, address, rating bar and clickable container by id and stores them in
 * a ShowAllGymAdapter.GymViewHold. Each lookup fails, naming the field, if its id is missing or of
 * another type. unbind clears all four fields and drops the target, so calling it again throws
 * IllegalStateException.
 */
package com.kk.user.presentation.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.RatingBar;

public class ShowAllGymAdapter$GymViewHold_ViewBinding implements Unbinder {
  private ShowAllGymAdapter.GymViewHold target;

  @UiThread
  public ShowAllGymAdapter$GymViewHold_ViewBinding(ShowAllGymAdapter.GymViewHold target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The type checked is the app's own RatingBar widget, matching the rbStar field in
    // GymViewHold; a platform RatingBar under that id would fail the lookup.
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.rlGym = Utils.findRequiredViewAsType(source, R.id.rl_gym, "field 'rlGym'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllGymAdapter.GymViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.rbStar = null;
    target.rlGym = null;
  }
}
