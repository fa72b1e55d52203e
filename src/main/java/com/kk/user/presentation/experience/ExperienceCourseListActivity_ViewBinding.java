/*
 * Binds the activity's RecyclerView field to the view with id mRecyclerView and clears that field
 * on unbind. The one-argument constructor searches the window's decor view, and the required
 * lookup fails if the view is absent.
 */
package com.kk.user.presentation.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ExperienceCourseListActivity_ViewBinding implements Unbinder {
  private ExperienceCourseListActivity target;

  @UiThread
  public ExperienceCourseListActivity_ViewBinding(ExperienceCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceCourseListActivity_ViewBinding(ExperienceCourseListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceCourseListActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
