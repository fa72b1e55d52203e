/*
 * Binds CourseDifficultyFragment's four annotated view fields to views found by id in the source
 * view, and sets them to null again in unbind.
 */
package com.kk.user.presentation.course.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CourseDifficultyFragment_ViewBinding implements Unbinder {
  private CourseDifficultyFragment target;

  @UiThread
  public CourseDifficultyFragment_ViewBinding(CourseDifficultyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, with the field name
    // in the message.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
    target.mPageBg = Utils.findRequiredViewAsType(source, R.id.page_bg, "field 'mPageBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDifficultyFragment target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mNext = null;
    target.mIvBody = null;
    target.mPageBg = null;
  }
}
