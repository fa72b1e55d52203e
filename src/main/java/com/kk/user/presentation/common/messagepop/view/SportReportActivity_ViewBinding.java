/*
 * Connects SportReportActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root and delegates to the
 * two-argument form. That constructor looks up each of the fifteen fields by its resource id and
 * checks it against the field's type. unbind nulls the same fields and may be called only once per
 * binding.
 */
package com.kk.user.presentation.common.messagepop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CircularImage;
import com.kk.user.widget.NoScrollGridView;

public class SportReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private SportReportActivity target;

  @UiThread
  public SportReportActivity_ViewBinding(SportReportActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportReportActivity_ViewBinding(SportReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has a different type.
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircularImage.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
    target.mTvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'mTvBad'", TextView.class);
    target.mTvViewReport = Utils.findRequiredViewAsType(source, R.id.tv_view_report, "field 'mTvViewReport'", TextView.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mGvTag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'mGvTag'", NoScrollGridView.class);
    target.mRecommendCourseEdit = Utils.findRequiredViewAsType(source, R.id.recommend_course_edit, "field 'mRecommendCourseEdit'", EditText.class);
    target.mRecommendCourseSubmitBtn = Utils.findRequiredViewAsType(source, R.id.recommend_course_submit_btn, "field 'mRecommendCourseSubmitBtn'", Button.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mLlQuestionsPanel = Utils.findRequiredViewAsType(source, R.id.ll_questions_panel, "field 'mLlQuestionsPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportReportActivity target = this.target;
    // A second call to unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of them by
    // the activity would hit a NullPointerException.
    target.mLlTag = null;
    target.mIvAvatar = null;
    target.mTvScore = null;
    target.mTvRank = null;
    target.mTvCalories = null;
    target.mTvWeight = null;
    target.mIvBody = null;
    target.mTvBad = null;
    target.mTvViewReport = null;
    target.mLlPoint = null;
    target.mGvTag = null;
    target.mRecommendCourseEdit = null;
    target.mRecommendCourseSubmitBtn = null;
    target.mLlComment = null;
    target.mLlQuestionsPanel = null;
  }
}
