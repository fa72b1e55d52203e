/*
 * Binds the four views of a KKLessonPlanFrame through ButterKnife: the two-argument constructor
 * finds them in source by id and assigns them to the frame's fields, and unbind nulls them again.
 */
package com.kk.user.widget.kkmain.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class KKLessonPlanFrame_ViewBinding implements Unbinder {
  private KKLessonPlanFrame target;

  @UiThread
  public KKLessonPlanFrame_ViewBinding(KKLessonPlanFrame target) {
    this(target, target);
  }

  @UiThread
  public KKLessonPlanFrame_ViewBinding(KKLessonPlanFrame target, View source) {
    this.target = target;

    // Throws if rl_more is missing from source or is not a RelativeLayout; each following lookup
    // checks its own id and type the same way.
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.myselfSelectTitle = Utils.findRequiredViewAsType(source, R.id.myself_select_title, "field 'myselfSelectTitle'", TextView.class);
    target.myselfMoreTitle = Utils.findRequiredViewAsType(source, R.id.myself_more_title, "field 'myselfMoreTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKLessonPlanFrame target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMore = null;
    target.mRecyclerView = null;
    target.myselfSelectTitle = null;
    target.myselfMoreTitle = null;
  }
}
