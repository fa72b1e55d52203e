/*
 * Butter Knife binding for MessagePopActivity. The constructor looks up each view by id in a
 * source view, by default the window's decor view, and assigns it to the matching activity field.
 * unbind clears those fields, and it may run only once.
 */
package com.kk.user.presentation.common.messagepop.view;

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
import com.kk.user.widget.CircularImage;

public class MessagePopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MessagePopActivity target;

  @UiThread
  public MessagePopActivity_ViewBinding(MessagePopActivity target) {
    // Uses the decor view as the source, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePopActivity_ViewBinding(MessagePopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name appears in that error message.
    target.mBtnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'mBtnCancle'", ImageView.class);
    target.mBtnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'mBtnDetail'", ImageView.class);
    target.mPopTitle = Utils.findRequiredViewAsType(source, R.id.popTitle, "field 'mPopTitle'", TextView.class);
    target.mPopTime = Utils.findRequiredViewAsType(source, R.id.popTime, "field 'mPopTime'", TextView.class);
    target.mClickCheck = Utils.findRequiredViewAsType(source, R.id.clickCheck, "field 'mClickCheck'", TextView.class);
    target.mPhysicalBody = Utils.findRequiredViewAsType(source, R.id.physicalBody, "field 'mPhysicalBody'", LinearLayout.class);
    target.mRlNoticePanel = Utils.findRequiredViewAsType(source, R.id.rl_notice_panel, "field 'mRlNoticePanel'", RelativeLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircularImage.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
    target.mTvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'mTvBad'", TextView.class);
    target.mTvViewReport = Utils.findRequiredViewAsType(source, R.id.tv_view_report, "field 'mTvViewReport'", TextView.class);
    target.mRlReportPanel = Utils.findRequiredViewAsType(source, R.id.rl_report_panel, "field 'mRlReportPanel'", RelativeLayout.class);
    target.mTvViewCoachComment = Utils.findRequiredViewAsType(source, R.id.tv_view_coach_comment, "field 'mTvViewCoachComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePopActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so later calls fail the check above.
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.mBtnCancle = null;
    target.mBtnDetail = null;
    target.mPopTitle = null;
    target.mPopTime = null;
    target.mClickCheck = null;
    target.mPhysicalBody = null;
    target.mRlNoticePanel = null;
    target.mIvClose = null;
    target.mIvAvatar = null;
    target.mTvScore = null;
    target.mTvRank = null;
    target.mTvCalories = null;
    target.mTvWeight = null;
    target.mIvBody = null;
    target.mTvBad = null;
    target.mTvViewReport = null;
    target.mRlReportPanel = null;
    target.mTvViewCoachComment = null;
  }
}
