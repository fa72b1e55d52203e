/*
 * Binds the four view fields of LittleVideoPlayActivity by id and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view. findRequiredViewAsType fails
 * if a view is missing or has the wrong type, and the message names the field. unbind may run once
 * per binding; a second call throws IllegalStateException.
 */
package com.kk.user.presentation.common.videorecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LittleVideoPlayActivity_ViewBinding implements Unbinder {
  private LittleVideoPlayActivity target;

  @UiThread
  public LittleVideoPlayActivity_ViewBinding(LittleVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleVideoPlayActivity_ViewBinding(LittleVideoPlayActivity target, View source) {
    this.target = target;

    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", SurfaceView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleVideoPlayActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSv = null;
    target.mIvPlay = null;
    target.mPbLoading = null;
    target.mRlRoot = null;
  }
}
