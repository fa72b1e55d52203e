/*
 * Butter Knife binding that fills a TopicRemindViewHolder's view fields from an inflated row and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type. unbind nulls every field and may run only once.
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

public class TopicRemindAdapter$TopicRemindViewHolder_ViewBinding implements Unbinder {
  private TopicRemindAdapter.TopicRemindViewHolder target;

  @UiThread
  public TopicRemindAdapter$TopicRemindViewHolder_ViewBinding(
      TopicRemindAdapter.TopicRemindViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type. A layout change therefore fails as soon as the holder is created, not later on
    // first use.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommented = Utils.findRequiredViewAsType(source, R.id.tv_commented, "field 'tvCommented'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivMediaPic = Utils.findRequiredViewAsType(source, R.id.iv_media_pic, "field 'ivMediaPic'", ImageView.class);
    target.ivVideoStart = Utils.findRequiredViewAsType(source, R.id.iv_video_start, "field 'ivVideoStart'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRemindAdapter.TopicRemindViewHolder target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from holding on to the row's views after unbinding.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.ivLike = null;
    target.tvComment = null;
    target.tvCommented = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivMediaPic = null;
    target.ivVideoStart = null;
    target.llRoot = null;
  }
}
