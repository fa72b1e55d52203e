/*
 * Looks up the recycler view and the default image of an IntelligentContentDisplay by id and
 * assigns them to its fields. It fails if either view is missing or has the wrong type. unbind
 * clears those fields and can run only once for each binding.
 */
package com.kk.user.presentation.intelligent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentContentDisplay_ViewBinding implements Unbinder {
  private IntelligentContentDisplay target;

  @UiThread
  public IntelligentContentDisplay_ViewBinding(IntelligentContentDisplay target) {
    this(target, target);
  }

  @UiThread
  public IntelligentContentDisplay_ViewBinding(IntelligentContentDisplay target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.defaultPic, "field 'defaultPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentContentDisplay target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.defaultPic = null;
  }
}
