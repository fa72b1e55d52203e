/*
 * Looks up the sport-summary share screen's views by resource id and stores them in the activity's
 * fields, and clears them on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which
 * throws with the field name when the id is missing or the view has another type.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PracticeRecordShareActivity_ViewBinding implements Unbinder {
  private PracticeRecordShareActivity target;

  @UiThread
  public PracticeRecordShareActivity_ViewBinding(PracticeRecordShareActivity target) {
    // The decor view is the lookup root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeRecordShareActivity_ViewBinding(PracticeRecordShareActivity target, View source) {
    this.target = target;

    target.mTvHoldTime = Utils.findRequiredViewAsType(source, R.id.tv_hold_time, "field 'mTvHoldTime'", TextView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvCompleteLabel = Utils.findRequiredViewAsType(source, R.id.tv_complete_label, "field 'mTvCompleteLabel'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mTvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'mTvTotalLabel'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvCalLabel = Utils.findRequiredViewAsType(source, R.id.tv_cal_label, "field 'mTvCalLabel'", TextView.class);
    target.mTvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'mTvCal'", TextView.class);
    // mLlRoot is the view the activity later captures as the screenshot, so it must be the
    // container that holds the whole card.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeRecordShareActivity target = this.target;
    // The target is cleared first, so a second unbind call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHoldTime = null;
    target.mTvTopTitle = null;
    target.mTvCompleteLabel = null;
    target.mTvComplete = null;
    target.mTvTotalLabel = null;
    target.mTvTotal = null;
    target.mTvCalLabel = null;
    target.mTvCal = null;
    target.mLlRoot = null;
  }
}
