/*
 * Connects MyPracticeFragment to its layout through Butter Knife: the constructor looks up the
 * swipe list and the empty-state container in the given root view and stores them in the
 * fragment's fields. unbind clears those fields again, and a second unbind call throws because the
 * target reference is dropped on the first.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

public class MyPracticeFragment_ViewBinding implements Unbinder {
  private MyPracticeFragment target;

  @UiThread
  public MyPracticeFragment_ViewBinding(MyPracticeFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", SwipeMenuListView.class);
    target.recycler_no_date = Utils.findRequiredViewAsType(source, R.id.recycler_no_date, "field 'recycler_no_date'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.recycler_no_date = null;
  }
}
