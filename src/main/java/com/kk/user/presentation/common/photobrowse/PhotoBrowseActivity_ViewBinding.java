/*
 * Binds PhotoBrowseActivity's pager and dot-indicator fields to views by resource id, and clears
 * them on unbind. Construct it against the activity's decor view, or against any root holding both
 * ids; a missing id or a mismatched type throws. unbind() nulls both fields once and throws
 * IllegalStateException if called again.
 */
package com.kk.user.presentation.common.photobrowse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.DotIndicatorView;
import com.kk.user.widget.HackyViewPager;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    // Must run after the activity's layout is set, so that both ids exist under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    target.pvViewpager = Utils.findRequiredViewAsType(source, R.id.pv_viewpager, "field 'pvViewpager'", HackyViewPager.class);
    target.dvIndicator = Utils.findRequiredViewAsType(source, R.id.dv_indicator, "field 'dvIndicator'", DotIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the guard above.
    this.target = null;

    target.pvViewpager = null;
    target.dvIndicator = null;
  }
}
