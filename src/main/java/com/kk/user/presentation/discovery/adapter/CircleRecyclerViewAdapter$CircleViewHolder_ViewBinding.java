/*
 * Binds the views of one circle list row to the public fields of a CircleViewHolder and clears
 * them again. The constructor looks each view up by id inside the row's root view and casts it to
 * the field's type. unbind nulls the same fields and drops the holder reference, so each binding
 * can be unbound only once.
 */
package com.kk.user.presentation.discovery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.RatioLayout;

public class CircleRecyclerViewAdapter$CircleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private CircleRecyclerViewAdapter.CircleViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of a different
   * class makes Utils throw, and the quoted field name is used in that error message.
   */
  @UiThread
  public CircleRecyclerViewAdapter$CircleViewHolder_ViewBinding(CircleRecyclerViewAdapter.CircleViewHolder target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'ivUserType'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'ivEssence'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShortContent = Utils.findRequiredViewAsType(source, R.id.tv_short_content, "field 'tvShortContent'", TextView.class);
    target.tvFullContent = Utils.findRequiredViewAsType(source, R.id.tv_full_content, "field 'tvFullContent'", TextView.class);
    // viewLine is bound as a plain View, so no cast is applied and any view class in the layout is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    target.ivStartVideo = Utils.findRequiredViewAsType(source, R.id.iv_start_video, "field 'ivStartVideo'", ImageView.class);
    // rlVideo is cast to the app's RatioLayout, so the rl_video element in the row layout must be
    // that class.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RatioLayout.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridView.class);
    target.ivHorizontalPic = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_pic, "field 'ivHorizontalPic'", ImageView.class);
    target.btComment = Utils.findRequiredViewAsType(source, R.id.bt_comment, "field 'btComment'", Button.class);
    target.llLikePanel = Utils.findRequiredViewAsType(source, R.id.ll_like_panel, "field 'llLikePanel'", LinearLayout.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    target.llCommentPanel = Utils.findRequiredViewAsType(source, R.id.ll_comment_panel, "field 'llCommentPanel'", LinearLayout.class);
    target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleRecyclerViewAdapter.CircleViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so this list must be kept in step with
    // the lookups above.
    target.llRoot = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivUserType = null;
    target.ivMore = null;
    target.ivEssence = null;
    target.tvTime = null;
    target.tvShortContent = null;
    target.tvFullContent = null;
    target.viewLine = null;
    target.tvSwitch = null;
    target.tvAudio = null;
    target.llAudio = null;
    target.ivVideoThumb = null;
    target.ivStartVideo = null;
    target.rlVideo = null;
    target.gvImages = null;
    target.ivHorizontalPic = null;
    target.btComment = null;
    target.llLikePanel = null;
    target.tvLikes = null;
    target.llCommentPanel = null;
    target.llComments = null;
  }
}
