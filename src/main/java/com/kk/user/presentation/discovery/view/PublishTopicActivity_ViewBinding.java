/*
 * Butter Knife binder that fills the activity's seven @BindView fields from a view tree and nulls
 * them again on unbind. Creating it binds immediately, and unbind is allowed once.
 */
package com.kk.user.presentation.discovery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.AddPictureView;

public class PublishTopicActivity_ViewBinding implements Unbinder {
  private PublishTopicActivity target;

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type; the quoted field name labels
    // the error when it does not.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.ivAddVideoAudio = Utils.findRequiredViewAsType(source, R.id.iv_add_video_or_audio, "field 'ivAddVideoAudio'", ImageView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridView.class);
    target.apvAddPic = Utils.findRequiredViewAsType(source, R.id.apv_add_pic, "field 'apvAddPic'", AddPictureView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mIvAddVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_add_video_play, "field 'mIvAddVideoPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.etContent = null;
    target.tvWordCount = null;
    target.ivAddVideoAudio = null;
    target.gvImages = null;
    target.apvAddPic = null;
    target.llRoot = null;
    target.mIvAddVideoPlay = null;
  }
}
