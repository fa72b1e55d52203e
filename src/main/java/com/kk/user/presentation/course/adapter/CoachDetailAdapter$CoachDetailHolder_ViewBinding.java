/*
 * Looks up the name, like checkbox, count and day views of an evaluation row by id and stores them
 * in the holder's fields. Each lookup throws if its view is missing or of another type. unbind
 * sets those fields back to null and clears the holder reference.
 */
package com.kk.user.presentation.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CoachDetailAdapter$CoachDetailHolder_ViewBinding implements Unbinder {
  private CoachDetailAdapter.CoachDetailHolder target;

  @UiThread
  public CoachDetailAdapter$CoachDetailHolder_ViewBinding(CoachDetailAdapter.CoachDetailHolder target, View source) {
    this.target = target;

    target.mTvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'mTvEvaluateName'", TextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'mCbLike'", CheckBox.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailAdapter.CoachDetailHolder target = this.target;
    // Calling unbind twice ends here with an IllegalStateException rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEvaluateName = null;
    target.mCbLike = null;
    target.mTvNum = null;
    target.mTvDay = null;
  }
}
