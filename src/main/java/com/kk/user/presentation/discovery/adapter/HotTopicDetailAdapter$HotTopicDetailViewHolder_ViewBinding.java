/*
 * Binds the six views of a comment row to a HotTopicDetailViewHolder: root layout, avatar,
 * user-type badge, name, screen time and comment text. Construction fails if any id is absent or
 * has the wrong widget type. unbind clears every field and its own target, so it succeeds once and
 * later calls throw IllegalStateException.
 */
package com.kk.user.presentation.discovery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class HotTopicDetailAdapter$HotTopicDetailViewHolder_ViewBinding implements Unbinder {
  private HotTopicDetailAdapter.HotTopicDetailViewHolder target;

  @UiThread
  public HotTopicDetailAdapter$HotTopicDetailViewHolder_ViewBinding(
      HotTopicDetailAdapter.HotTopicDetailViewHolder target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'mIvUserType'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_time, "field 'mTvScreenTime'", TextView.class);
    // The adapter puts a movement method and clickable spans on this view, so it has to be a
    // TextView.
    target.mTvCommentString = Utils.findRequiredViewAsType(source, R.id.tv_comment_string, "field 'mTvCommentString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicDetailAdapter.HotTopicDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mIvAvatar = null;
    target.mIvUserType = null;
    target.mTvName = null;
    target.mTvScreenTime = null;
    target.mTvCommentString = null;
  }
}
