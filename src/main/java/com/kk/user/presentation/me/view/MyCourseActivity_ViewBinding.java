/*
 * Assigns MyCourseActivity's five view fields from views looked up by id under a root view, and
 * sets them back to null on unbind. Construction must come before the activity uses those fields.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the view is missing or has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.ivBlankCenter = Utils.findRequiredViewAsType(source, R.id.iv_blank_center, "field 'ivBlankCenter'", ImageView.class);
    target.ivBlankBottom = Utils.findRequiredViewAsType(source, R.id.iv_blank_bottom, "field 'ivBlankBottom'", ImageView.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvBuyReduceCourse = Utils.findRequiredViewAsType(source, R.id.tv_buy_reduce_course, "field 'tvBuyReduceCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBlankCenter = null;
    target.ivBlankBottom = null;
    target.rlBlank = null;
    target.tvBuyReduceCourse = null;
  }
}
