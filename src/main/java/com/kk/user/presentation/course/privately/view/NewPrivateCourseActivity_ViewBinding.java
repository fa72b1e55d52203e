/*
 * Fills the activity's annotated view fields by looking up each id under a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * source. findRequiredViewAsType fails when an id is missing or has another type, and names the
 * field in its message.
 */
package com.kk.user.presentation.course.privately.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ChoosePrivateMessageItem;

public class NewPrivateCourseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private NewPrivateCourseActivity target;

  @UiThread
  public NewPrivateCourseActivity_ViewBinding(NewPrivateCourseActivity target) {
    // Uses the decor view, so the activity's content must already be set for these lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPrivateCourseActivity_ViewBinding(NewPrivateCourseActivity target, View source) {
    this.target = target;

    target.mLayoutChooseGym = Utils.findRequiredViewAsType(source, R.id.layout_choose_gym, "field 'mLayoutChooseGym'", ChoosePrivateMessageItem.class);
    target.mLayoutChooseDate = Utils.findRequiredViewAsType(source, R.id.layout_choose_date, "field 'mLayoutChooseDate'", ChoosePrivateMessageItem.class);
    target.mLayoutChooseTime = Utils.findRequiredViewAsType(source, R.id.layout_choose_time, "field 'mLayoutChooseTime'", ChoosePrivateMessageItem.class);
    target.mTvGym = Utils.findRequiredViewAsType(source, R.id.tv_gym, "field 'mTvGym'", TextView.class);
    target.mTvConfirmBook = Utils.findRequiredViewAsType(source, R.id.tv_confirm_book, "field 'mTvConfirmBook'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mIvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIvIntroduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPrivateCourseActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call sees null and throws.
    this.target = null;

    // Nulling each field lets the views be released while the activity object may still be held
    // elsewhere.
    target.mLayoutChooseGym = null;
    target.mLayoutChooseDate = null;
    target.mLayoutChooseTime = null;
    target.mTvGym = null;
    target.mTvConfirmBook = null;
    target.mRadioGroup = null;
    target.mIvIntroduce = null;
  }
}
