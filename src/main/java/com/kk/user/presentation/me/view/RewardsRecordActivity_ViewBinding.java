/*
 * Binds the reward-record screen's list, empty-state image and empty-state container to the
 * activity's fields by resource id, and nulls them on unbind. Each lookup throws with the field
 * name when the id is absent or the view has another type.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class RewardsRecordActivity_ViewBinding implements Unbinder {
  private RewardsRecordActivity target;

  @UiThread
  public RewardsRecordActivity_ViewBinding(RewardsRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsRecordActivity_ViewBinding(RewardsRecordActivity target, View source) {
    this.target = target;

    // The list must be a KKPullToRefreshView, because the activity calls its paging and header
    // methods.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.ivNoRecordPic = Utils.findRequiredViewAsType(source, R.id.iv_no_record_pic, "field 'ivNoRecordPic'", ImageView.class);
    target.rlNoRecord = Utils.findRequiredViewAsType(source, R.id.rl_no_record, "field 'rlNoRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsRecordActivity target = this.target;
    // The target is nulled before the fields, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoRecordPic = null;
    target.rlNoRecord = null;
  }
}
