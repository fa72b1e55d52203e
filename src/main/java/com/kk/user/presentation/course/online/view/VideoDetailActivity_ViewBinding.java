/*
 * Binds VideoDetailActivity's view fields to the views found by id, and nulls them again on
 * unbind, under ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity window's decor view; the two-argument one searches any given root. Each lookup is
 * required: Utils.findRequiredViewAsType throws if the id is missing or the view has another type,
 * and the quoted field name is used in that error.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    // The target is kept only so unbind can clear the same fields later.
    this.target = target;

    target.tvStartPractice = Utils.findRequiredViewAsType(source, R.id.tv_start_practice, "field 'tvStartPractice'", TextView.class);
    target.tvfinishPercent = Utils.findRequiredViewAsType(source, R.id.finishPercent, "field 'tvfinishPercent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.flStart = Utils.findRequiredViewAsType(source, R.id.fl_start, "field 'flStart'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kk_toolbar, "field 'kkToolbar'", KKAppBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartPractice = null;
    target.tvfinishPercent = null;
    target.progressBar = null;
    target.flStart = null;
    target.recyclerView = null;
    target.rlRoot = null;
    target.kkToolbar = null;
  }
}
