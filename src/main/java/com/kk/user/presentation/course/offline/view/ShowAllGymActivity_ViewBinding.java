/*
 * Binds ShowAllGymActivity's header image, gym list, city button and the two header texts to its
 * fields, and nulls them again in unbind(). The one-argument constructor searches the activity's
 * decor view, so its content view must already be set. Each lookup throws if its id is missing or
 * has the wrong view type. unbind() may run only once.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ShowAllGymActivity_ViewBinding implements Unbinder {
  private ShowAllGymActivity target;

  @UiThread
  public ShowAllGymActivity_ViewBinding(ShowAllGymActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAllGymActivity_ViewBinding(ShowAllGymActivity target, View source) {
    this.target = target;

    // Field mTvTopBackGround must be an ImageView at iv_top_background, because getAllGymSuccess
    // loads the header picture into it.
    target.mTvTopBackGround = Utils.findRequiredViewAsType(source, R.id.iv_top_background, "field 'mTvTopBackGround'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    target.mTvCityInfo = Utils.findRequiredViewAsType(source, R.id.tv_city_info, "field 'mTvCityInfo'", TextView.class);
    target.mTvGymInfo = Utils.findRequiredViewAsType(source, R.id.tv_gym_info, "field 'mTvGymInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllGymActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same five fields the constructor set, cleared so the activity holds no views
    // after unbind.
    target.mTvTopBackGround = null;
    target.mRecyclerView = null;
    target.mTvChoose = null;
    target.mTvCityInfo = null;
    target.mTvGymInfo = null;
  }
}
