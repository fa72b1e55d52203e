/*
 * Connects CourseBuyFragment's three annotated view fields to views in the fragment's inflated
 * layout and clears them again on unbind. Butter Knife's findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.carous.CarouselBanner;

public class CourseBuyFragment_ViewBinding implements Unbinder {
  private CourseBuyFragment target;

  @UiThread
  public CourseBuyFragment_ViewBinding(CourseBuyFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", CarouselBanner.class);
    target.mCourseByView = Utils.findRequiredViewAsType(source, R.id.course_by_view, "field 'mCourseByView'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBuyFragment target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mBanner = null;
    target.mCourseByView = null;
    target.mSwipeRefresh = null;
  }
}
