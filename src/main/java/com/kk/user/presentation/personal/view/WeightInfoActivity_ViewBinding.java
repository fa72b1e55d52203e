/*
 * Connects WeightInfoActivity's @BindView fields to views found by id in a view tree, and clears
 * them again. The one-argument constructor searches the activity window's decor view, so it needs
 * the content view to be set already. Every lookup uses Butter Knife's findRequiredViewAsType,
 * which throws IllegalStateException when an id is missing or the view has another type; the
 * quoted field name goes into that message. unbind nulls all sixteen fields and drops the activity
 * reference, and a second call throws.
 */
package com.kk.user.presentation.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CircleProgressBarView;

public class WeightInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  private WeightInfoActivity activity;

  @UiThread
  public WeightInfoActivity_ViewBinding(WeightInfoActivity activity) {
    // Delegates with the decor view as the search root, so any view in the window can be bound.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WeightInfoActivity_ViewBinding(WeightInfoActivity activity, View source) {
    // Stored before the lookups so that unbind can clear the same activity later.
    this.activity = activity;

    activity.mSettingTarget = Utils.findRequiredViewAsType(source, R.id.setting_target, "field 'mSettingTarget'", TextView.class);
    activity.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    activity.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", CircleProgressBarView.class);
    activity.mTvWeightText = Utils.findRequiredViewAsType(source, R.id.tv_weight_text, "field 'mTvWeightText'", TextView.class);
    activity.mTvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTvTargetWeight'", TextView.class);
    activity.mTvDistanceTarget = Utils.findRequiredViewAsType(source, R.id.tv_distance_target, "field 'mTvDistanceTarget'", TextView.class);
    activity.mTvDistanceTargetText = Utils.findRequiredViewAsType(source, R.id.tv_distance_target_text, "field 'mTvDistanceTargetText'", TextView.class);
    activity.mIvRecordWeight = Utils.findRequiredViewAsType(source, R.id.iv_record_weight, "field 'mIvRecordWeight'", ImageView.class);
    activity.mTvList1Title = Utils.findRequiredViewAsType(source, R.id.tv_list1_title, "field 'mTvList1Title'", TextView.class);
    activity.mTvList1Discript = Utils.findRequiredViewAsType(source, R.id.tv_list1_discript, "field 'mTvList1Discript'", TextView.class);
    activity.mWeDoTitleRl = Utils.findRequiredViewAsType(source, R.id.we_do_title_rl, "field 'mWeDoTitleRl'", RelativeLayout.class);
    activity.mLayoutWeDo = Utils.findRequiredViewAsType(source, R.id.layout_we_do, "field 'mLayoutWeDo'", LinearLayout.class);
    activity.mTvList2Title = Utils.findRequiredViewAsType(source, R.id.tv_list2_title, "field 'mTvList2Title'", TextView.class);
    activity.mRankTitleRl = Utils.findRequiredViewAsType(source, R.id.rank_title_rl, "field 'mRankTitleRl'", RelativeLayout.class);
    activity.mLayoutRank = Utils.findRequiredViewAsType(source, R.id.layout_rank, "field 'mLayoutRank'", LinearLayout.class);
    activity.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released.
    WeightInfoActivity activity = this.activity;
    // Guards against a second unbind, whose lookups would otherwise run against a cleared
    // reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Releases every bound view, so the activity holds no view references after unbinding.
    activity.mSettingTarget = null;
    activity.mTvWeight = null;
    activity.mRoundProgressBar = null;
    activity.mTvWeightText = null;
    activity.mTvTargetWeight = null;
    activity.mTvDistanceTarget = null;
    activity.mTvDistanceTargetText = null;
    activity.mIvRecordWeight = null;
    activity.mTvList1Title = null;
    activity.mTvList1Discript = null;
    activity.mWeDoTitleRl = null;
    activity.mLayoutWeDo = null;
    activity.mTvList2Title = null;
    activity.mRankTitleRl = null;
    activity.mLayoutRank = null;
    activity.mRlRoot = null;
  }
}
