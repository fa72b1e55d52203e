/*
 * Butter Knife binding for ProgramFragment: the constructor finds the expandable list in the root
 * view and assigns it to the fragment's field, failing if the view is missing or of another type;
 * unbind nulls the field and throws when called a second time.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.MExpandable;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  @UiThread
  public ProgramFragment_ViewBinding(ProgramFragment target, View source) {
    this.target = target;

    target.mProgamListview = Utils.findRequiredViewAsType(source, R.id.progam_listview, "field 'mProgamListview'", MExpandable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgamListview = null;
  }
}
