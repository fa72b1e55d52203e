/*
 * Wires MeFragment's view fields to the views under a given root layout, and later clears them.
 * The constructor looks up each id under source and stores the result straight into the fragment's
 * fields, so the fragment can use them as soon as this object exists. unbind drops every reference
 * again and may run only once per binding. There is no constructor without a view, so the caller
 * must pass the fragment's inflated root.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.MyDistanceScrollView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here to recognise a second call.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'mTvCoinCount'", TextView.class);
    target.mTvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'mTvSportTime'", TextView.class);
    target.mTvBurn = Utils.findRequiredViewAsType(source, R.id.tv_burn, "field 'mTvBurn'", TextView.class);
    target.mTvMyReduceFatCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_reduce_fat_course, "field 'mTvMyReduceFatCourse'", TextView.class);
    target.mTvMyPrivateCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_private_course, "field 'mTvMyPrivateCourse'", TextView.class);
    target.mTvSportReport = Utils.findRequiredViewAsType(source, R.id.tv_sport_report, "field 'mTvSportReport'", TextView.class);
    target.mTvOrangeV = Utils.findRequiredViewAsType(source, R.id.tv_orange_v, "field 'mTvOrangeV'", TextView.class);
    target.mTvOrderRecord = Utils.findRequiredViewAsType(source, R.id.tv_order_record, "field 'mTvOrderRecord'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    // The five item rows are kept as plain View, so only their presence is checked, not their
    // type; any layout class works for these ids.
    target.mItemDataCenter = Utils.findRequiredView(source, R.id.item_data_center, "field 'mItemDataCenter'");
    target.mItemCircle = Utils.findRequiredView(source, R.id.item_circle, "field 'mItemCircle'");
    target.mItemSportRecord = Utils.findRequiredView(source, R.id.item_sport_record, "field 'mItemSportRecord'");
    target.mItemMessage = Utils.findRequiredView(source, R.id.item_message, "field 'mItemMessage'");
    target.mItemFeedback = Utils.findRequiredView(source, R.id.item_feedback, "field 'mItemFeedback'");
    // The scroll view must be the project's MyDistanceScrollView, not a plain ScrollView, or the
    // type check fails at bind time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyDistanceScrollView.class);
    target.mRlHeaderParent = Utils.findRequiredViewAsType(source, R.id.rl_header_parent, "field 'mRlHeaderParent'", RelativeLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    target.mTvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTvBarTitle'", TextView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind fails fast here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any later call.
    this.target = null;

    // Nulling each field lets the views be released along with their layout while the fragment
    // object lives on; code that touches these fields after unbind sees null.
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvInvite = null;
    target.mTvCoinCount = null;
    target.mTvSportTime = null;
    target.mTvBurn = null;
    target.mTvMyReduceFatCourse = null;
    target.mTvMyPrivateCourse = null;
    target.mTvSportReport = null;
    target.mTvOrangeV = null;
    target.mTvOrderRecord = null;
    target.mTvCoupon = null;
    target.mItemDataCenter = null;
    target.mItemCircle = null;
    target.mItemSportRecord = null;
    target.mItemMessage = null;
    target.mItemFeedback = null;
    target.mScrollView = null;
    target.mRlHeaderParent = null;
    target.mRlBar = null;
    target.mTvBarTitle = null;
    target.mIvSetting = null;
  }
}
