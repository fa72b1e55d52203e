/*
 * Binds VideoLibraryActivity's tab layout and pager fields by id, throwing if either view is
 * missing or has another type, and nulls both on unbind; the one-argument constructor searches the
 * window's decor view.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.kkmain.ProscribeViewPager;

public class VideoLibraryActivity_ViewBinding implements Unbinder {
  private VideoLibraryActivity target;

  @UiThread
  public VideoLibraryActivity_ViewBinding(VideoLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLibraryActivity_ViewBinding(VideoLibraryActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ProscribeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLibraryActivity target = this.target;
    // Calling unbind a second time throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
