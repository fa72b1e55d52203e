/*
 * Links the activity's RecyclerView field to its layout view and clears it again on unbind. Each
 * binder serves one target only once; a second unbind throws.
 */
package com.kk.user.presentation.course.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ChooseCourseRelationActivity_ViewBinding implements Unbinder {
  private ChooseCourseRelationActivity target;

  @UiThread
  public ChooseCourseRelationActivity_ViewBinding(ChooseCourseRelationActivity target) {
    // Falls back to the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCourseRelationActivity_ViewBinding(ChooseCourseRelationActivity target, View source) {
    this.target = target;

    // Throws if recycler_view is missing from the layout or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCourseRelationActivity target = this.target;
    // Nulling target here makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
