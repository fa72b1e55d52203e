/*
 * Connects BaseInfoFragment's annotated view fields to the views in its inflated layout and later
 * clears them. The constructor looks up each view by id and type inside the source view and
 * assigns it straight into the fragment's package-visible fields. unbind sets those fields to null
 * so the fragment no longer holds its views.
 */
package com.kk.user.presentation.course.custom.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.HorizontalScaleScrollView;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  private BaseInfoFragment target;

  @UiThread
  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another type, so the layout ids and field types must stay in step.
    target.mIvHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'mIvHeight'", ImageView.class);
    target.mScaleviewHeight = Utils.findRequiredViewAsType(source, R.id.scaleview_height, "field 'mScaleviewHeight'", HorizontalScaleScrollView.class);
    target.mTvScaleHeight = Utils.findRequiredViewAsType(source, R.id.tv_scale_height, "field 'mTvScaleHeight'", TextView.class);
    target.mIvWeight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'mIvWeight'", ImageView.class);
    target.mScaleviewWeight = Utils.findRequiredViewAsType(source, R.id.scaleview_weight, "field 'mScaleviewWeight'", HorizontalScaleScrollView.class);
    target.mTvScaleWeight = Utils.findRequiredViewAsType(source, R.id.tv_scale_weight, "field 'mTvScaleWeight'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mPageBg = Utils.findRequiredViewAsType(source, R.id.page_bg, "field 'mPageBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoFragment target = this.target;
    // A second unbind is rejected, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeight = null;
    target.mScaleviewHeight = null;
    target.mTvScaleHeight = null;
    target.mIvWeight = null;
    target.mScaleviewWeight = null;
    target.mTvScaleWeight = null;
    target.mTvNext = null;
    target.mPageBg = null;
  }
}
