/*
 * Looks up the four views of a RewardsRecordAdapter row by id, stores them in the holder's fields,
 * and clears them on unbind. The constructor runs when the holder calls ButterKnife.bind. unbind
 * may then run once, and the holder fields are null from then on.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class RewardsRecordAdapter$RewardsRecordViewHolder_ViewBinding implements Unbinder {
  private RewardsRecordAdapter.RewardsRecordViewHolder target;

  @UiThread
  public RewardsRecordAdapter$RewardsRecordViewHolder_ViewBinding(
      RewardsRecordAdapter.RewardsRecordViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, with the field name in the message.
    // The row layout must therefore contain all four ids.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_money_info, "field 'tvMoneyInfo'", TextView.class);
    target.ivCheckedIcon = Utils.findRequiredViewAsType(source, R.id.iv_checked_icon, "field 'ivCheckedIcon'", ImageView.class);
    target.llInfoPanal = Utils.findRequiredViewAsType(source, R.id.ll_info_panal, "field 'llInfoPanal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsRecordAdapter.RewardsRecordViewHolder target = this.target;
    // Because target is cleared first, a repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvMoneyInfo = null;
    target.ivCheckedIcon = null;
    target.llInfoPanal = null;
  }
}
