/*
 * Attaches the eight view fields of a HotTopicViewHolder to children of the row view by id, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks one of these ids,
 * or holds the wrong widget type, fails when the binding is built rather than at first use. unbind
 * nulls its own target and every field. A second call throws IllegalStateException.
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

public class HotTopicAdapter$HotTopicViewHolder_ViewBinding implements Unbinder {
  private HotTopicAdapter.HotTopicViewHolder target;

  @UiThread
  public HotTopicAdapter$HotTopicViewHolder_ViewBinding(HotTopicAdapter.HotTopicViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error that is thrown when the view is absent.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.mTvTopicLabel = Utils.findRequiredViewAsType(source, R.id.tv_topic_label, "field 'mTvTopicLabel'", TextView.class);
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mTvTopicBrief = Utils.findRequiredViewAsType(source, R.id.tv_topic_brief, "field 'mTvTopicBrief'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_time, "field 'mTvScreenTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicAdapter.HotTopicViewHolder target = this.target;
    // The target reference doubles as the bound flag; it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivPic1 = null;
    target.mTvTopicLabel = null;
    target.mTvTopicTitle = null;
    target.mTvTopicBrief = null;
    target.mTvLikeCount = null;
    target.mTvCommentCount = null;
    target.mTvScreenTime = null;
  }
}
